package com.galrotra.common.preferences;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class UserPreferencesOuterClass$ContentFilter extends GeneratedMessageLite<UserPreferencesOuterClass$ContentFilter, UserPreferencesOuterClass$ContentFilter.Builder> implements MessageLiteOrBuilder {
    public static final int HAS_PHOTO_ONLY_FIELD_NUMBER = 1;
    public static final int IS_ON_MAP_ONLY_FIELD_NUMBER = 2;
    public static final int IS_SHARED_WITH_ME_ONLY_FIELD_NUMBER = 3;
    private static volatile Parser<UserPreferencesOuterClass$ContentFilter> PARSER;
    public static final int SHARED_BY_USER_FIELD_NUMBER = 4;
    public static final int WAYPOINT_COLORS_INCLUDED_FIELD_NUMBER = 5;
    public static final int WAYPOINT_TYPES_INCLUDED_FIELD_NUMBER = 6;
    private static final UserPreferencesOuterClass$ContentFilter DEFAULT_INSTANCE = new UserPreferencesOuterClass$ContentFilter();
    private int bitField0_;
    private boolean hasPhotoOnly_;
    private boolean isOnMapOnly_;
    private boolean isSharedWithMeOnly_;
    private String sharedByUser_ = "";
    private Internal.ProtobufList<String> waypointColorsIncluded_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> waypointTypesIncluded_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(UserPreferencesOuterClass$ContentFilter.class, DEFAULT_INSTANCE);
    }

    public final void addAllWaypointColorsIncluded(Iterable<String> iterable) {
        ensureWaypointColorsIncludedIsMutable();
        AbstractMessageLite.addAll(iterable, this.waypointColorsIncluded_);
    }

    public final void addAllWaypointTypesIncluded(Iterable<String> iterable) {
        ensureWaypointTypesIncludedIsMutable();
        AbstractMessageLite.addAll(iterable, this.waypointTypesIncluded_);
    }

    public final void clearWaypointColorsIncluded() {
        this.waypointColorsIncluded_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void clearWaypointTypesIncluded() {
        this.waypointTypesIncluded_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void ensureWaypointColorsIncludedIsMutable() {
        if (!this.waypointColorsIncluded_.isModifiable()) {
            this.waypointColorsIncluded_ = GeneratedMessageLite.mutableCopy(this.waypointColorsIncluded_);
        }
    }

    public final void ensureWaypointTypesIncludedIsMutable() {
        if (!this.waypointTypesIncluded_.isModifiable()) {
            this.waypointTypesIncluded_ = GeneratedMessageLite.mutableCopy(this.waypointTypesIncluded_);
        }
    }

    public boolean getHasPhotoOnly() {
        return this.hasPhotoOnly_;
    }

    public boolean getIsOnMapOnly() {
        return this.isOnMapOnly_;
    }

    public boolean getIsSharedWithMeOnly() {
        return this.isSharedWithMeOnly_;
    }

    public String getSharedByUser() {
        return this.sharedByUser_;
    }

    public List<String> getWaypointColorsIncludedList() {
        return this.waypointColorsIncluded_;
    }

    public List<String> getWaypointTypesIncludedList() {
        return this.waypointTypesIncluded_;
    }

    public final void setHasPhotoOnly(boolean value) {
        this.bitField0_ |= 1;
        this.hasPhotoOnly_ = value;
    }

    public final void setIsOnMapOnly(boolean value) {
        this.bitField0_ |= 2;
        this.isOnMapOnly_ = value;
    }

    public final void setIsSharedWithMeOnly(boolean value) {
        this.bitField0_ |= 4;
        this.isSharedWithMeOnly_ = value;
    }

    public final void setSharedByUser(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.sharedByUser_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPreferencesOuterClass$ContentFilter();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor read by the protobuf-lite runtime.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u1007\u0000\u0002\u1007\u0001\u0003\u1007\u0002\u0004\u1208\u0003\u0005\u021a\u0006\u021a", new Object[]{"bitField0_", "hasPhotoOnly_", "isOnMapOnly_", "isSharedWithMeOnly_", "sharedByUser_", "waypointColorsIncluded_", "waypointTypesIncluded_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserPreferencesOuterClass$ContentFilter> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPreferencesOuterClass$ContentFilter.class) {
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

    public static UserPreferencesOuterClass$ContentFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserPreferencesOuterClass$ContentFilter> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void accessAddAllWaypointColorsIncluded(UserPreferencesOuterClass$ContentFilter filter, Iterable iterable) {
        filter.addAllWaypointColorsIncluded(iterable);
    }

    public static void accessAddAllWaypointTypesIncluded(UserPreferencesOuterClass$ContentFilter filter, Iterable iterable) {
        filter.addAllWaypointTypesIncluded(iterable);
    }

    public static void accessClearWaypointColorsIncluded(UserPreferencesOuterClass$ContentFilter filter) {
        filter.clearWaypointColorsIncluded();
    }

    public static void accessClearWaypointTypesIncluded(UserPreferencesOuterClass$ContentFilter filter) {
        filter.clearWaypointTypesIncluded();
    }

    public static void accessSetHasPhotoOnly(UserPreferencesOuterClass$ContentFilter filter, boolean value) {
        filter.setHasPhotoOnly(value);
    }

    public static void accessSetIsOnMapOnly(UserPreferencesOuterClass$ContentFilter filter, boolean value) {
        filter.setIsOnMapOnly(value);
    }

    public static void accessSetIsSharedWithMeOnly(UserPreferencesOuterClass$ContentFilter filter, boolean value) {
        filter.setIsSharedWithMeOnly(value);
    }

    public static void accessSetSharedByUser(UserPreferencesOuterClass$ContentFilter filter, String value) {
        filter.setSharedByUser(value);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserPreferencesOuterClass$ContentFilter, UserPreferencesOuterClass$ContentFilter.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(UserPreferencesOuterClass$ContentFilter.DEFAULT_INSTANCE);
        }

        public UserPreferencesOuterClass$ContentFilter.Builder setHasPhotoOnly(boolean value) {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessSetHasPhotoOnly(instance, value);
            return this;
        }

        public UserPreferencesOuterClass$ContentFilter.Builder setIsOnMapOnly(boolean value) {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessSetIsOnMapOnly(instance, value);
            return this;
        }

        public UserPreferencesOuterClass$ContentFilter.Builder setIsSharedWithMeOnly(boolean value) {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessSetIsSharedWithMeOnly(instance, value);
            return this;
        }

        public UserPreferencesOuterClass$ContentFilter.Builder setSharedByUser(String value) {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessSetSharedByUser(instance, value);
            return this;
        }

        public UserPreferencesOuterClass$ContentFilter.Builder addAllWaypointColorsIncluded(Iterable<String> values) {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessAddAllWaypointColorsIncluded(instance, values);
            return this;
        }

        public UserPreferencesOuterClass$ContentFilter.Builder clearWaypointColorsIncluded() {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessClearWaypointColorsIncluded(instance);
            return this;
        }

        public UserPreferencesOuterClass$ContentFilter.Builder addAllWaypointTypesIncluded(Iterable<String> values) {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessAddAllWaypointTypesIncluded(instance, values);
            return this;
        }

        public UserPreferencesOuterClass$ContentFilter.Builder clearWaypointTypesIncluded() {
            copyOnWrite();
            UserPreferencesOuterClass$ContentFilter.accessClearWaypointTypesIncluded(instance);
            return this;
        }
    }
}
