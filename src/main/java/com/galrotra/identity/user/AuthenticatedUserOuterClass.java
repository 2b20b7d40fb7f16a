// Protobuf-lite message kept by the identity token DataStore (proto_authenticated_user.pb), written
// by hand in the form protoc's java_lite generator emits for:
//
//   syntax = "proto3";
//   package com.galrotra.identity.user;
//   message AuthenticatedUser {
//     string access_token = 1;
//     int64 access_token_expiry = 2;   // epoch milliseconds
//     string id_token = 3;
//     string refresh_token = 4;
//   }
package com.galrotra.identity.user;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

public final class AuthenticatedUserOuterClass {
  private AuthenticatedUserOuterClass() {}

  public interface AuthenticatedUserOrBuilder extends MessageLiteOrBuilder {
    String getAccessToken();

    long getAccessTokenExpiry();

    String getIdToken();

    String getRefreshToken();
  }

  public static final class AuthenticatedUser
      extends GeneratedMessageLite<AuthenticatedUser, AuthenticatedUser.Builder>
      implements AuthenticatedUserOrBuilder {
    private AuthenticatedUser() {}

    public static final int ACCESS_TOKEN_FIELD_NUMBER = 1;
    private String accessToken_ = "";
    public static final int ACCESS_TOKEN_EXPIRY_FIELD_NUMBER = 2;
    private long accessTokenExpiry_;
    public static final int ID_TOKEN_FIELD_NUMBER = 3;
    private String idToken_ = "";
    public static final int REFRESH_TOKEN_FIELD_NUMBER = 4;
    private String refreshToken_ = "";

    @Override
    public String getAccessToken() {
      return accessToken_;
    }

    private void setAccessToken(String value) {
      value.getClass();
      accessToken_ = value;
    }

    @Override
    public long getAccessTokenExpiry() {
      return accessTokenExpiry_;
    }

    private void setAccessTokenExpiry(long value) {
      accessTokenExpiry_ = value;
    }

    @Override
    public String getIdToken() {
      return idToken_;
    }

    private void setIdToken(String value) {
      value.getClass();
      idToken_ = value;
    }

    @Override
    public String getRefreshToken() {
      return refreshToken_;
    }

    private void setRefreshToken(String value) {
      value.getClass();
      refreshToken_ = value;
    }

    public static AuthenticatedUser parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthenticatedUser parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthenticatedUser parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AuthenticatedUser parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AuthenticatedUser prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder
        extends GeneratedMessageLite.Builder<AuthenticatedUser, Builder>
        implements AuthenticatedUserOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getAccessToken() {
        return instance.getAccessToken();
      }

      public Builder setAccessToken(String value) {
        copyOnWrite();
        instance.setAccessToken(value);
        return this;
      }

      @Override
      public long getAccessTokenExpiry() {
        return instance.getAccessTokenExpiry();
      }

      public Builder setAccessTokenExpiry(long value) {
        copyOnWrite();
        instance.setAccessTokenExpiry(value);
        return this;
      }

      @Override
      public String getIdToken() {
        return instance.getIdToken();
      }

      public Builder setIdToken(String value) {
        copyOnWrite();
        instance.setIdToken(value);
        return this;
      }

      @Override
      public String getRefreshToken() {
        return instance.getRefreshToken();
      }

      public Builder setRefreshToken(String value) {
        copyOnWrite();
        instance.setRefreshToken(value);
        return this;
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new AuthenticatedUser();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          // Field table read by the lite runtime: proto3, 4 fields numbered 1..4; strings are
          // UTF-8 checked (0x208), field 2 is int64 (0x2).
          Object[] objects = {"accessToken_", "accessTokenExpiry_", "idToken_", "refreshToken_"};
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000"
                  + "\u0001\u0208\u0002\u0002\u0003\u0208\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<AuthenticatedUser> parser = PARSER;
          if (parser == null) {
            synchronized (AuthenticatedUser.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<AuthenticatedUser>(DEFAULT_INSTANCE);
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

    private static final AuthenticatedUser DEFAULT_INSTANCE;

    static {
      AuthenticatedUser defaultInstance = new AuthenticatedUser();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(AuthenticatedUser.class, defaultInstance);
    }

    public static AuthenticatedUser getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthenticatedUser> PARSER;

    public static Parser<AuthenticatedUser> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
