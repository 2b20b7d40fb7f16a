package com.galrotra.common.preferences;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class UserPreferencesOuterClass$UserPreferences extends GeneratedMessageLite<UserPreferencesOuterClass$UserPreferences, UserPreferencesOuterClass$UserPreferences.Builder> implements MessageLiteOrBuilder {
    public static final int BETAFEATURES_FIELD_NUMBER = 3;
    public static final int CAREMPLOYEEPREFERENCES_FIELD_NUMBER = 5;
    public static final int CARUSERPREFERENCES_FIELD_NUMBER = 4;
    public static final int CONTENTFILTER_FIELD_NUMBER = 2;
    private static volatile Parser<UserPreferencesOuterClass$UserPreferences> PARSER;
    public static final int WAYPOINT_DEFAULT_COLOR_FIELD_NUMBER = 1;
    private static final UserPreferencesOuterClass$UserPreferences DEFAULT_INSTANCE = new UserPreferencesOuterClass$UserPreferences();
    private int bitField0_;
    private UserPreferencesOuterClass$CarEmployeePreferences carEmployeePreferences_;
    private UserPreferencesOuterClass$CarUserPreferences carUserPreferences_;
    private UserPreferencesOuterClass$ContentFilter contentFilter_;
    private String waypointDefaultColor_ = "";
    private Internal.ProtobufList<UserPreferencesOuterClass$BetaFeature> betaFeatures_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(UserPreferencesOuterClass$UserPreferences.class, DEFAULT_INSTANCE);
    }

    public final void ensureBetaFeaturesIsMutable() {
        if (!this.betaFeatures_.isModifiable()) {
            this.betaFeatures_ = GeneratedMessageLite.mutableCopy(this.betaFeatures_);
        }
    }

    public static UserPreferencesOuterClass$UserPreferences parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public final void addAllBetaFeatures(Iterable<? extends UserPreferencesOuterClass$BetaFeature> iterable) {
        ensureBetaFeaturesIsMutable();
        AbstractMessageLite.addAll(iterable, this.betaFeatures_);
    }

    public final void clearBetaFeatures() {
        this.betaFeatures_ = GeneratedMessageLite.emptyProtobufList();
    }

    public UserPreferencesOuterClass$CarEmployeePreferences getCarEmployeePreferences() {
        UserPreferencesOuterClass$CarEmployeePreferences carEmployeePreferences = this.carEmployeePreferences_;
        return carEmployeePreferences == null ? UserPreferencesOuterClass$CarEmployeePreferences.getDefaultInstance() : carEmployeePreferences;
    }

    public UserPreferencesOuterClass$CarUserPreferences getCarUserPreferences() {
        UserPreferencesOuterClass$CarUserPreferences carUserPreferences = this.carUserPreferences_;
        return carUserPreferences == null ? UserPreferencesOuterClass$CarUserPreferences.getDefaultInstance() : carUserPreferences;
    }

    public UserPreferencesOuterClass$ContentFilter getContentFilter() {
        UserPreferencesOuterClass$ContentFilter contentFilter = this.contentFilter_;
        return contentFilter == null ? UserPreferencesOuterClass$ContentFilter.getDefaultInstance() : contentFilter;
    }

    public List<UserPreferencesOuterClass$BetaFeature> getBetaFeaturesList() {
        return this.betaFeatures_;
    }

    public String getWaypointDefaultColor() {
        return this.waypointDefaultColor_;
    }

    public final void setCarEmployeePreferences(UserPreferencesOuterClass$CarEmployeePreferences carEmployeePreferences) {
        carEmployeePreferences.getClass();
        this.carEmployeePreferences_ = carEmployeePreferences;
        this.bitField0_ |= 8;
    }

    public final void setCarUserPreferences(UserPreferencesOuterClass$CarUserPreferences carUserPreferences) {
        carUserPreferences.getClass();
        this.carUserPreferences_ = carUserPreferences;
        this.bitField0_ |= 4;
    }

    public final void setContentFilter(UserPreferencesOuterClass$ContentFilter contentFilter) {
        contentFilter.getClass();
        this.contentFilter_ = contentFilter;
        this.bitField0_ |= 2;
    }

    public final void setWaypointDefaultColor(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.waypointDefaultColor_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPreferencesOuterClass$UserPreferences();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor read by the protobuf-lite runtime.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1208\u0000\u0002\u1009\u0001\u0003\u001b\u0004\u1009\u0002\u0005\u1009\u0003", new Object[]{"bitField0_", "waypointDefaultColor_", "contentFilter_", "betaFeatures_", UserPreferencesOuterClass$BetaFeature.class, "carUserPreferences_", "carEmployeePreferences_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserPreferencesOuterClass$UserPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPreferencesOuterClass$UserPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static UserPreferencesOuterClass$UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserPreferencesOuterClass$UserPreferences> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void accessAddAllBetaFeatures(UserPreferencesOuterClass$UserPreferences preferences, Iterable iterable) {
        preferences.addAllBetaFeatures(iterable);
    }

    public static void accessClearBetaFeatures(UserPreferencesOuterClass$UserPreferences preferences) {
        preferences.clearBetaFeatures();
    }

    public static void accessSetCarEmployeePreferences(UserPreferencesOuterClass$UserPreferences preferences, UserPreferencesOuterClass$CarEmployeePreferences carEmployeePreferences) {
        preferences.setCarEmployeePreferences(carEmployeePreferences);
    }

    public static void accessSetCarUserPreferences(UserPreferencesOuterClass$UserPreferences preferences, UserPreferencesOuterClass$CarUserPreferences carUserPreferences) {
        preferences.setCarUserPreferences(carUserPreferences);
    }

    public static void accessSetContentFilter(UserPreferencesOuterClass$UserPreferences preferences, UserPreferencesOuterClass$ContentFilter filter) {
        preferences.setContentFilter(filter);
    }

    public static void accessSetWaypointDefaultColor(UserPreferencesOuterClass$UserPreferences preferences, String value) {
        preferences.setWaypointDefaultColor(value);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserPreferencesOuterClass$UserPreferences, UserPreferencesOuterClass$UserPreferences.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(UserPreferencesOuterClass$UserPreferences.DEFAULT_INSTANCE);
        }

        public UserPreferencesOuterClass$UserPreferences.Builder setWaypointDefaultColor(String value) {
            copyOnWrite();
            UserPreferencesOuterClass$UserPreferences.accessSetWaypointDefaultColor(instance, value);
            return this;
        }

        public UserPreferencesOuterClass$UserPreferences.Builder setContentFilter(UserPreferencesOuterClass$ContentFilter.Builder builderForValue) {
            copyOnWrite();
            UserPreferencesOuterClass$UserPreferences.accessSetContentFilter(instance, builderForValue.build());
            return this;
        }

        public UserPreferencesOuterClass$UserPreferences.Builder addAllBetaFeatures(Iterable<? extends UserPreferencesOuterClass$BetaFeature> values) {
            copyOnWrite();
            UserPreferencesOuterClass$UserPreferences.accessAddAllBetaFeatures(instance, values);
            return this;
        }

        public UserPreferencesOuterClass$UserPreferences.Builder clearBetaFeatures() {
            copyOnWrite();
            UserPreferencesOuterClass$UserPreferences.accessClearBetaFeatures(instance);
            return this;
        }

        public UserPreferencesOuterClass$UserPreferences.Builder setCarUserPreferences(UserPreferencesOuterClass$CarUserPreferences value) {
            copyOnWrite();
            UserPreferencesOuterClass$UserPreferences.accessSetCarUserPreferences(instance, value);
            return this;
        }

        public UserPreferencesOuterClass$UserPreferences.Builder setCarEmployeePreferences(UserPreferencesOuterClass$CarEmployeePreferences.Builder builderForValue) {
            copyOnWrite();
            UserPreferencesOuterClass$UserPreferences.accessSetCarEmployeePreferences(instance, builderForValue.build());
            return this;
        }
    }
}
