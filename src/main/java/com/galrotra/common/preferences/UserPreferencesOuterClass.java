// Protobuf-lite messages of the user-preferences proto DataStore (proto_user_preferences.pb),
// joined from the compiled-form UserPreferencesOuterClass$UserPreferences / $ContentFilter into the
// nested form protoc's java_lite generator emits (and Kotlin imports). Field numbers, types and
// names are those of the compiled-form field tables. BetaFeature, CarUserPreferences and
// CarEmployeePreferences show no fields anywhere in the app, so they declare none: whatever they
// hold is kept by the lite runtime as unknown fields and written back unchanged.
package com.galrotra.common.preferences;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class UserPreferencesOuterClass {
  private UserPreferencesOuterClass() {}

  /** The stored user preferences. */
  public static final class UserPreferences extends GeneratedMessageLite<UserPreferences, UserPreferences.Builder>
      implements MessageLiteOrBuilder {
    private UserPreferences() {}

    public static final int WAYPOINT_DEFAULT_COLOR_FIELD_NUMBER = 1;
    public static final int CONTENTFILTER_FIELD_NUMBER = 2;
    public static final int BETAFEATURES_FIELD_NUMBER = 3;
    public static final int CARUSERPREFERENCES_FIELD_NUMBER = 4;
    public static final int CAREMPLOYEEPREFERENCES_FIELD_NUMBER = 5;
    private int bitField0_;
    private String waypointDefaultColor_ = "";
    private ContentFilter contentFilter_;
    private Internal.ProtobufList<BetaFeature> betaFeatures_ = emptyProtobufList();
    private CarUserPreferences carUserPreferences_;
    private CarEmployeePreferences carEmployeePreferences_;

    public String getWaypointDefaultColor() {
      return waypointDefaultColor_;
    }

    private void setWaypointDefaultColor(String value) {
      value.getClass();
      bitField0_ |= 0x1;
      waypointDefaultColor_ = value;
    }

    public ContentFilter getContentFilter() {
      return contentFilter_ == null ? ContentFilter.getDefaultInstance() : contentFilter_;
    }

    private void setContentFilter(ContentFilter value) {
      value.getClass();
      contentFilter_ = value;
      bitField0_ |= 0x2;
    }

    public List<BetaFeature> getBetaFeaturesList() {
      return betaFeatures_;
    }

    private void addAllBetaFeatures(Iterable<? extends BetaFeature> values) {
      if (!betaFeatures_.isModifiable()) {
        betaFeatures_ = mutableCopy(betaFeatures_);
      }
      AbstractMessageLite.addAll(values, betaFeatures_);
    }

    private void clearBetaFeatures() {
      betaFeatures_ = emptyProtobufList();
    }

    public CarUserPreferences getCarUserPreferences() {
      return carUserPreferences_ == null ? CarUserPreferences.getDefaultInstance() : carUserPreferences_;
    }

    private void setCarUserPreferences(CarUserPreferences value) {
      value.getClass();
      carUserPreferences_ = value;
      bitField0_ |= 0x4;
    }

    public CarEmployeePreferences getCarEmployeePreferences() {
      return carEmployeePreferences_ == null
          ? CarEmployeePreferences.getDefaultInstance() : carEmployeePreferences_;
    }

    private void setCarEmployeePreferences(CarEmployeePreferences value) {
      value.getClass();
      carEmployeePreferences_ = value;
      bitField0_ |= 0x8;
    }

    public static UserPreferences parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserPreferences, Builder>
        implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setWaypointDefaultColor(String value) {
        copyOnWrite();
        instance.setWaypointDefaultColor(value);
        return this;
      }

      public Builder setContentFilter(ContentFilter.Builder builderForValue) {
        copyOnWrite();
        instance.setContentFilter(builderForValue.build());
        return this;
      }

      public Builder addAllBetaFeatures(Iterable<? extends BetaFeature> values) {
        copyOnWrite();
        instance.addAllBetaFeatures(values);
        return this;
      }

      public Builder clearBetaFeatures() {
        copyOnWrite();
        instance.clearBetaFeatures();
        return this;
      }

      public Builder setCarUserPreferences(CarUserPreferences value) {
        copyOnWrite();
        instance.setCarUserPreferences(value);
        return this;
      }

      public Builder setCarEmployeePreferences(CarEmployeePreferences.Builder builderForValue) {
        copyOnWrite();
        instance.setCarEmployeePreferences(builderForValue.build());
        return this;
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new UserPreferences();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1208\u0000\u0002\u1009\u0001\u0003\u001b\u0004\u1009\u0002\u0005\u1009\u0003", new Object[] {"bitField0_", "waypointDefaultColor_", "contentFilter_", "betaFeatures_", BetaFeature.class, "carUserPreferences_", "carEmployeePreferences_"});
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<UserPreferences> parser = PARSER;
          if (parser == null) {
            synchronized (UserPreferences.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<UserPreferences>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private static final UserPreferences DEFAULT_INSTANCE;

    static {
      UserPreferences defaultInstance = new UserPreferences();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(UserPreferences.class, defaultInstance);
    }

    public static UserPreferences getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserPreferences> PARSER;

    public static Parser<UserPreferences> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /** The saved content (markup) filter. */
  public static final class ContentFilter extends GeneratedMessageLite<ContentFilter, ContentFilter.Builder>
      implements MessageLiteOrBuilder {
    private ContentFilter() {}

    public static final int HAS_PHOTO_ONLY_FIELD_NUMBER = 1;
    public static final int IS_ON_MAP_ONLY_FIELD_NUMBER = 2;
    public static final int IS_SHARED_WITH_ME_ONLY_FIELD_NUMBER = 3;
    public static final int SHARED_BY_USER_FIELD_NUMBER = 4;
    public static final int WAYPOINT_COLORS_INCLUDED_FIELD_NUMBER = 5;
    public static final int WAYPOINT_TYPES_INCLUDED_FIELD_NUMBER = 6;
    private int bitField0_;
    private boolean hasPhotoOnly_;
    private boolean isOnMapOnly_;
    private boolean isSharedWithMeOnly_;
    private String sharedByUser_ = "";
    private Internal.ProtobufList<String> waypointColorsIncluded_ = emptyProtobufList();
    private Internal.ProtobufList<String> waypointTypesIncluded_ = emptyProtobufList();

    public boolean getHasPhotoOnly() {
      return hasPhotoOnly_;
    }

    private void setHasPhotoOnly(boolean value) {
      bitField0_ |= 0x1;
      hasPhotoOnly_ = value;
    }

    public boolean getIsOnMapOnly() {
      return isOnMapOnly_;
    }

    private void setIsOnMapOnly(boolean value) {
      bitField0_ |= 0x2;
      isOnMapOnly_ = value;
    }

    public boolean getIsSharedWithMeOnly() {
      return isSharedWithMeOnly_;
    }

    private void setIsSharedWithMeOnly(boolean value) {
      bitField0_ |= 0x4;
      isSharedWithMeOnly_ = value;
    }

    public String getSharedByUser() {
      return sharedByUser_;
    }

    private void setSharedByUser(String value) {
      value.getClass();
      bitField0_ |= 0x8;
      sharedByUser_ = value;
    }

    public List<String> getWaypointColorsIncludedList() {
      return waypointColorsIncluded_;
    }

    private void addAllWaypointColorsIncluded(Iterable<String> values) {
      if (!waypointColorsIncluded_.isModifiable()) {
        waypointColorsIncluded_ = mutableCopy(waypointColorsIncluded_);
      }
      AbstractMessageLite.addAll(values, waypointColorsIncluded_);
    }

    private void clearWaypointColorsIncluded() {
      waypointColorsIncluded_ = emptyProtobufList();
    }

    public List<String> getWaypointTypesIncludedList() {
      return waypointTypesIncluded_;
    }

    private void addAllWaypointTypesIncluded(Iterable<String> values) {
      if (!waypointTypesIncluded_.isModifiable()) {
        waypointTypesIncluded_ = mutableCopy(waypointTypesIncluded_);
      }
      AbstractMessageLite.addAll(values, waypointTypesIncluded_);
    }

    private void clearWaypointTypesIncluded() {
      waypointTypesIncluded_ = emptyProtobufList();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContentFilter, Builder>
        implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setHasPhotoOnly(boolean value) {
        copyOnWrite();
        instance.setHasPhotoOnly(value);
        return this;
      }

      public Builder setIsOnMapOnly(boolean value) {
        copyOnWrite();
        instance.setIsOnMapOnly(value);
        return this;
      }

      public Builder setIsSharedWithMeOnly(boolean value) {
        copyOnWrite();
        instance.setIsSharedWithMeOnly(value);
        return this;
      }

      public Builder setSharedByUser(String value) {
        copyOnWrite();
        instance.setSharedByUser(value);
        return this;
      }

      public Builder addAllWaypointColorsIncluded(Iterable<String> values) {
        copyOnWrite();
        instance.addAllWaypointColorsIncluded(values);
        return this;
      }

      public Builder clearWaypointColorsIncluded() {
        copyOnWrite();
        instance.clearWaypointColorsIncluded();
        return this;
      }

      public Builder addAllWaypointTypesIncluded(Iterable<String> values) {
        copyOnWrite();
        instance.addAllWaypointTypesIncluded(values);
        return this;
      }

      public Builder clearWaypointTypesIncluded() {
        copyOnWrite();
        instance.clearWaypointTypesIncluded();
        return this;
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new ContentFilter();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u1007\u0000\u0002\u1007\u0001\u0003\u1007\u0002\u0004\u1208\u0003\u0005\u021a\u0006\u021a", new Object[] {"bitField0_", "hasPhotoOnly_", "isOnMapOnly_", "isSharedWithMeOnly_", "sharedByUser_", "waypointColorsIncluded_", "waypointTypesIncluded_"});
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<ContentFilter> parser = PARSER;
          if (parser == null) {
            synchronized (ContentFilter.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<ContentFilter>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private static final ContentFilter DEFAULT_INSTANCE;

    static {
      ContentFilter defaultInstance = new ContentFilter();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ContentFilter.class, defaultInstance);
    }

    public static ContentFilter getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ContentFilter> PARSER;

    public static Parser<ContentFilter> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /** A beta feature entry; its fields are kept as unknown fields. */
  public static final class BetaFeature extends GeneratedMessageLite<BetaFeature, BetaFeature.Builder>
      implements MessageLiteOrBuilder {
    private BetaFeature() {}

    public static final class Builder extends GeneratedMessageLite.Builder<BetaFeature, Builder>
        implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new BetaFeature();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<BetaFeature> parser = PARSER;
          if (parser == null) {
            synchronized (BetaFeature.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<BetaFeature>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private static final BetaFeature DEFAULT_INSTANCE;

    static {
      BetaFeature defaultInstance = new BetaFeature();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(BetaFeature.class, defaultInstance);
    }

    public static BetaFeature getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BetaFeature> PARSER;

    public static Parser<BetaFeature> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /** The user's car-display preferences; kept as unknown fields. */
  public static final class CarUserPreferences extends GeneratedMessageLite<CarUserPreferences, CarUserPreferences.Builder>
      implements MessageLiteOrBuilder {
    private CarUserPreferences() {}

    public static final class Builder extends GeneratedMessageLite.Builder<CarUserPreferences, Builder>
        implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new CarUserPreferences();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<CarUserPreferences> parser = PARSER;
          if (parser == null) {
            synchronized (CarUserPreferences.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<CarUserPreferences>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private static final CarUserPreferences DEFAULT_INSTANCE;

    static {
      CarUserPreferences defaultInstance = new CarUserPreferences();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(CarUserPreferences.class, defaultInstance);
    }

    public static CarUserPreferences getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CarUserPreferences> PARSER;

    public static Parser<CarUserPreferences> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /** Employee car-display settings; kept as unknown fields. */
  public static final class CarEmployeePreferences extends GeneratedMessageLite<CarEmployeePreferences, CarEmployeePreferences.Builder>
      implements MessageLiteOrBuilder {
    private CarEmployeePreferences() {}

    public static final class Builder extends GeneratedMessageLite.Builder<CarEmployeePreferences, Builder>
        implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new CarEmployeePreferences();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO:
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<CarEmployeePreferences> parser = PARSER;
          if (parser == null) {
            synchronized (CarEmployeePreferences.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<CarEmployeePreferences>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      }
      throw new UnsupportedOperationException();
    }

    private static final CarEmployeePreferences DEFAULT_INSTANCE;

    static {
      CarEmployeePreferences defaultInstance = new CarEmployeePreferences();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(CarEmployeePreferences.class, defaultInstance);
    }

    public static CarEmployeePreferences getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CarEmployeePreferences> PARSER;

    public static Parser<CarEmployeePreferences> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
