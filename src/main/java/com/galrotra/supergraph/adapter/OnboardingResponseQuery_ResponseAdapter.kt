/*
 * Converts the JSON of the nested result types of OnboardingResponseQuery to and from Kotlin
 * objects, with one Adapter object per type. Each fromJson starts every field as a local null and
 * fills it in while reader.selectName matches keys against RESPONSE_NAMES. It then builds the
 * result, calling missingField for any required field still null. Each toJson writes the names in
 * a fixed order. Nested objects, lists and optional values go through Apollo's obj, list and
 * nullable wrappers around another adapter, some declared here and others in sibling
 * OnboardingResponseQuery_ResponseAdapter_* objects. The adapters keep no mutable state; parsing
 * state lives only in the reader and in locals of a single call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.type.adapter.ComparisonCellState_ResponseAdapter
import com.galrotra.supergraph.type.adapter.EducationDisplayMode_ResponseAdapter
import com.galrotra.supergraph.type.adapter.MatchOperator_ResponseAdapter
import com.galrotra.supergraph.type.adapter.MultiselectOption_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SecondaryCtaPosition_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SelectionStyle_ResponseAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.adapter.AssetType_ResponseAdapter

/**
 * Groups the adapters as nested singleton objects so that sibling adapters can refer to each other
 * by short name, as OnOnboardingSelection does with Background and OnOnboardingUrlAssetSet4 does
 * with Asset7.
 */
public object OnboardingResponseQuery_ResponseAdapter {
  /**
   * Reads and writes a Background, which holds a type name and a required source object; the
   * nested source is handled by the sibling Source adapter.
   */
  public object Background : Adapter<OnboardingResponseQuery.Background> {
    /**
     * The position of each name in this list is the index the when branches in fromJson match on,
     * so reordering or inserting names without renumbering the branches would store values in the
     * wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    /**
     * Expects the reader to be positioned inside the object's braces, because the obj wrapper at
     * each call site opens and closes the object around this call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source? = null
      // Keys may arrive in any order; each pass stores one known field, and a repeated key simply
      // overwrites the earlier value. The else branch ends the loop once selectName reports no
      // index from RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) passes the buffered flag, so the wrapper reads the whole nested source
          // object into memory before the Source adapter parses it, instead of streaming it.
          1 -> source = OnboardingResponseQuery_ResponseAdapter_Source.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key never appeared, missingField raises an error
      // naming it, so a Background is never built with a null field.
      return OnboardingResponseQuery.Background(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    /**
     * Writes only the object's members. The enclosing obj wrapper at the call site emits the
     * surrounding braces, so calling this directly without one would produce bare name/value
     * pairs.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      // Uses the same buffered Source wrapper as fromJson, which keeps the written shape matching
      // what fromJson reads back.
      OnboardingResponseQuery_ResponseAdapter_Source.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  /**
   * Has the same shape and rules as Background, but its source goes through the Source1 adapter
   * and produces a Background1.
   */
  public object Background1 : Adapter<OnboardingResponseQuery.Background1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background1 {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> source = OnboardingResponseQuery_ResponseAdapter_Source1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Background1(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      OnboardingResponseQuery_ResponseAdapter_Source1.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  /**
   * Has the same shape as Background, with its source read and written by the Source4 adapter into
   * a Background2.
   */
  public object Background2 : Adapter<OnboardingResponseQuery.Background2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background2 {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source4? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> source = OnboardingResponseQuery_ResponseAdapter_Source4.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Background2(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      OnboardingResponseQuery_ResponseAdapter_Source4.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  /**
   * Has the same shape as Background, with its source handled by Source5.
   * OnOnboardingTrialTimeline uses this adapter for its optional background.
   */
  public object Background3 : Adapter<OnboardingResponseQuery.Background3> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background3 {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source5? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> source = OnboardingResponseQuery_ResponseAdapter_Source5.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Background3(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      OnboardingResponseQuery_ResponseAdapter_Source5.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  /**
   * Reads and writes one element of the assets list of OnOnboardingUrlAssetSet4. All three keys
   * are required.
   */
  public object Asset7 : Adapter<OnboardingResponseQuery.Asset7> {
    /**
     * For input such as {"url":"u","__typename":"T","assetType":...}, selectName yields 2, then 0,
     * then 1, so order in the JSON does not matter; only the index-to-branch mapping does.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Asset7 {
      var __typename: String? = null
      var assetType: AssetType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is decoded by the shared AssetType adapter. It is not wrapped in
          // nullable, so only a real enum value is accepted here.
          1 -> assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields must have been seen; a missing url, for example, fails the whole list
      // read in OnOnboardingUrlAssetSet4 rather than dropping that one element.
      return OnboardingResponseQuery.Asset7(
        __typename = __typename ?: missingField(reader, "__typename"),
        assetType = assetType ?: missingField(reader, "assetType"),
        url = url ?: missingField(reader, "url")
      )
    }

    /**
     * Writes the fields in list order, whatever order they were read in, so a read-then-write
     * round trip can reorder keys but keeps every value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Asset7,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same three required fields as Asset7 and produces an Asset8, used as the element type
   * of OnOnboardingUrlAssetSet5.
   */
  public object Asset8 : Adapter<OnboardingResponseQuery.Asset8> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Asset8 {
      var __typename: String? = null
      var assetType: AssetType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Asset8(
        __typename = __typename ?: missingField(reader, "__typename"),
        assetType = assetType ?: missingField(reader, "assetType"),
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Asset8,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same three required fields as Asset7 and produces an Asset9, used as the element type
   * of OnOnboardingUrlAssetSet6.
   */
  public object Asset9 : Adapter<OnboardingResponseQuery.Asset9> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Asset9 {
      var __typename: String? = null
      var assetType: AssetType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Asset9(
        __typename = __typename ?: missingField(reader, "__typename"),
        assetType = assetType ?: missingField(reader, "assetType"),
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Asset9,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

    /**
     * Reads and writes four required text fields. Unlike the adapters above it has no __typename,
     * so neither fromJson nor toJson touches that key.
     */
    object OnOnboardingNotification : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingNotification> {
        /**
         * The indices 0 to 3 in the when below follow this order, and toJson writes the names in
         * the same order.
         */
        val RESPONSE_NAMES: List<String> = listOf("onboardingNotificationTitle", "onboardingNotificationSubtitle", "ctaTitle", "cancel")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingNotification {
            var _onboardingNotificationTitle: String? = null
            var _onboardingNotificationSubtitle: String? = null
            var _ctaTitle: String? = null
            var _cancel: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _onboardingNotificationTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _onboardingNotificationSubtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _ctaTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _cancel = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each of the four strings is required, and the first one found missing raises the
            // error, in the order the arguments are evaluated.
            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingNotification(
                onboardingNotificationTitle = _onboardingNotificationTitle ?: missingField(reader, "onboardingNotificationTitle"),
                onboardingNotificationSubtitle = _onboardingNotificationSubtitle ?: missingField(reader, "onboardingNotificationSubtitle"),
                ctaTitle = _ctaTitle ?: missingField(reader, "ctaTitle"),
                cancel = _cancel ?: missingField(reader, "cancel")
            )
        }

        /**
         * Every value is written with the non-null StringAdapter, matching the required fields
         * that fromJson enforces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingNotification) {
            writer.name("onboardingNotificationTitle")
            StringAdapter.toJson(writer, customScalarAdapters, value.onboardingNotificationTitle)
            writer.name("onboardingNotificationSubtitle")
            StringAdapter.toJson(writer, customScalarAdapters, value.onboardingNotificationSubtitle)
            writer.name("ctaTitle")
            StringAdapter.toJson(writer, customScalarAdapters, value.ctaTitle)
            writer.name("cancel")
            StringAdapter.toJson(writer, customScalarAdapters, value.cancel)
        }
    }

    /**
     * Reads and writes an object whose only key is a required list of assets; each element is
     * decoded by the sibling Asset adapter.
     */
    object OnOnboardingUrlAssetSet : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet {
            var _assets: List<com.galrotra.supergraph.OnboardingResponseQuery.Asset>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and applies the element adapter to each entry, and
                    // obj() without the flag streams each element object directly. An empty array
                    // yields an empty list, which counts as present and does not trigger
                    // missingField.
                    0 -> _assets = OnboardingResponseQuery_ResponseAdapter_Asset.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet) {
            writer.name("assets")
            OnboardingResponseQuery_ResponseAdapter_Asset.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Reads and writes a type name and an asset key, both required strings; nothing here checks
     * the key against any list of assets.
     */
    object OnboardingBundleAsset : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnboardingBundleAsset> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "assetKey")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnboardingBundleAsset {
            var __typename: String? = null
            var _assetKey: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnboardingBundleAsset(
                __typename = __typename ?: missingField(reader, "__typename"),
                assetKey = _assetKey ?: missingField(reader, "assetKey")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnboardingBundleAsset) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("assetKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
        }
    }

    /**
     * Reads and writes the largest object in this document. Nine of its eleven fields are
     * optional, and only featureSet and analyticsId are required.
     */
    object OnOnboardingSelection : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingSelection> {
        /**
         * With eleven names, the branch indices run 0 to 10, and each must match its position
         * here; adding a field means appending a name and a new branch with the next index.
         */
        val RESPONSE_NAMES: List<String> = listOf("onboardingSelectionTitle", "onboardingSelectionSubtitle", "showStepCount", "onboardingSelectionConfirmLabel", "hideSelectionLabel", "skipSelectionLabel", "selectionMode", "selectionStyle", "background", "featureSet", "analyticsId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingSelection {
            var _onboardingSelectionTitle: String? = null
            var _onboardingSelectionSubtitle: String? = null
            var _showStepCount: Boolean? = null
            var _onboardingSelectionConfirmLabel: String? = null
            var _hideSelectionLabel: Boolean? = null
            var _skipSelectionLabel: String? = null
            var _selectionMode: com.galrotra.supergraph.type.MultiselectOption? = null
            var _selectionStyle: com.galrotra.supergraph.type.SelectionStyle? = null
            var _background: com.galrotra.supergraph.OnboardingResponseQuery.Background? = null
            var _featureSet: com.galrotra.supergraph.OnboardingResponseQuery.FeatureSet? = null
            var _analyticsId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The Nullable adapters accept an explicit JSON null, and a key that never
                    // appears leaves the local at null too, so the result cannot tell "absent"
                    // from "null".
                    0 -> _onboardingSelectionTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _onboardingSelectionSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _showStepCount = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _onboardingSelectionConfirmLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _hideSelectionLabel = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _skipSelectionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Wraps the enum adapter in nullable() so that a JSON null becomes a Kotlin
                    // null instead of being passed to the enum decoder.
                    6 -> _selectionMode = MultiselectOption_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    7 -> _selectionStyle = SelectionStyle_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // Refers to the Background adapter declared above, without the buffered flag,
                    // so the object is streamed while Background itself buffers its inner source.
                    // nullable() is applied outside obj(), so a null is handled before any object
                    // parsing starts.
                    8 -> _background = Background.obj().nullable().fromJson(reader, customScalarAdapters)
                    // featureSet uses obj() with no nullable() wrapper, so the value must be an
                    // object, and its absence is caught below by missingField.
                    9 -> _featureSet = OnboardingResponseQuery_ResponseAdapter_FeatureSet.obj().fromJson(reader, customScalarAdapters)
                    // Uses the non-null StringAdapter, in line with analyticsId being one of the
                    // two required fields checked when the result is built.
                    10 -> _analyticsId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The optional fields are passed through as read, possibly null, and only the last two
            // arguments can fail.
            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingSelection(
                onboardingSelectionTitle = _onboardingSelectionTitle,
                onboardingSelectionSubtitle = _onboardingSelectionSubtitle,
                showStepCount = _showStepCount,
                onboardingSelectionConfirmLabel = _onboardingSelectionConfirmLabel,
                hideSelectionLabel = _hideSelectionLabel,
                skipSelectionLabel = _skipSelectionLabel,
                selectionMode = _selectionMode,
                selectionStyle = _selectionStyle,
                background = _background,
                featureSet = _featureSet ?: missingField(reader, "featureSet"),
                analyticsId = _analyticsId ?: missingField(reader, "analyticsId")
            )
        }

        /**
         * Writes every key, including optional ones whose value is null; those are written as JSON
         * null rather than omitted, so the output always has all eleven names.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingSelection) {
            writer.name("onboardingSelectionTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.onboardingSelectionTitle)
            writer.name("onboardingSelectionSubtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.onboardingSelectionSubtitle)
            writer.name("showStepCount")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showStepCount)
            writer.name("onboardingSelectionConfirmLabel")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.onboardingSelectionConfirmLabel)
            writer.name("hideSelectionLabel")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hideSelectionLabel)
            writer.name("skipSelectionLabel")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.skipSelectionLabel)
            writer.name("selectionMode")
            MultiselectOption_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.selectionMode)
            writer.name("selectionStyle")
            SelectionStyle_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.selectionStyle)
            writer.name("background")
            Background.obj().nullable().toJson(writer, customScalarAdapters, value.background)
            writer.name("featureSet")
            OnboardingResponseQuery_ResponseAdapter_FeatureSet.obj().toJson(writer, customScalarAdapters, value.featureSet)
            writer.name("analyticsId")
            StringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
        }
    }

    /**
     * Has the same single-list shape as OnOnboardingUrlAssetSet, with elements decoded by the
     * sibling Asset2 adapter.
     */
    object OnOnboardingUrlAssetSet1 : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet1> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet1 {
            var _assets: List<com.galrotra.supergraph.OnboardingResponseQuery.Asset2>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _assets = OnboardingResponseQuery_ResponseAdapter_Asset2.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet1(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet1) {
            writer.name("assets")
            OnboardingResponseQuery_ResponseAdapter_Asset2.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Has the same single-list shape as OnOnboardingUrlAssetSet, with elements decoded by the
     * sibling Asset3 adapter.
     */
    object OnOnboardingUrlAssetSet2 : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet2> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet2 {
            var _assets: List<com.galrotra.supergraph.OnboardingResponseQuery.Asset3>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _assets = OnboardingResponseQuery_ResponseAdapter_Asset3.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet2(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet2) {
            writer.name("assets")
            OnboardingResponseQuery_ResponseAdapter_Asset3.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Reads and writes one required asset object, rather than a list, using the sibling Asset4
     * adapter.
     */
    object OnOnboardingVideoSet : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet> {
        val RESPONSE_NAMES: List<String> = listOf("asset")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet {
            var _asset: com.galrotra.supergraph.OnboardingResponseQuery.Asset4? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Uses obj() without list(), so the value must be a single JSON object; an
                    // array here is not accepted by this path.
                    0 -> _asset = OnboardingResponseQuery_ResponseAdapter_Asset4.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet(
                asset = _asset ?: missingField(reader, "asset")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet) {
            writer.name("asset")
            OnboardingResponseQuery_ResponseAdapter_Asset4.obj().toJson(writer, customScalarAdapters, value.asset)
        }
    }

    /**
     * Has the same single-list shape as OnOnboardingUrlAssetSet, with elements decoded by the
     * sibling Asset5 adapter.
     */
    object OnOnboardingUrlAssetSet3 : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet3> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet3 {
            var _assets: List<com.galrotra.supergraph.OnboardingResponseQuery.Asset5>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _assets = OnboardingResponseQuery_ResponseAdapter_Asset5.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet3(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet3) {
            writer.name("assets")
            OnboardingResponseQuery_ResponseAdapter_Asset5.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Has the same shape as OnOnboardingVideoSet, holding one required asset decoded by the
     * sibling Asset6 adapter.
     */
    object OnOnboardingVideoSet1 : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet1> {
        val RESPONSE_NAMES: List<String> = listOf("asset")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet1 {
            var _asset: com.galrotra.supergraph.OnboardingResponseQuery.Asset6? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _asset = OnboardingResponseQuery_ResponseAdapter_Asset6.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet1(
                asset = _asset ?: missingField(reader, "asset")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingVideoSet1) {
            writer.name("asset")
            OnboardingResponseQuery_ResponseAdapter_Asset6.obj().toJson(writer, customScalarAdapters, value.asset)
        }
    }

    /**
     * Has the same single-list shape as the other asset sets, but its elements use the Asset7
     * adapter declared in this object.
     */
    object OnOnboardingUrlAssetSet4 : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet4> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet4 {
            var _assets: List<com.galrotra.supergraph.OnboardingResponseQuery.Asset7>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Asset7 resolves to the adapter nested above in the same outer object, so its
                    // three required fields apply to every element in the array.
                    0 -> _assets = Asset7.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet4(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet4) {
            writer.name("assets")
            Asset7.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Has the same single-list shape, with elements handled by the Asset8 adapter declared above.
     */
    object OnOnboardingUrlAssetSet5 : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet5> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet5 {
            var _assets: List<com.galrotra.supergraph.OnboardingResponseQuery.Asset8>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _assets = Asset8.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet5(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet5) {
            writer.name("assets")
            Asset8.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Reads and writes a timeline in which every field is optional, so a JSON object with none of
     * the known keys still produces a result, with all fields null.
     */
    object OnOnboardingTrialTimeline : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingTrialTimeline> {
        /**
         * The six names map to indices 0 to 5. Index 4 is the only integer field and index 5 is
         * the only one using an adapter declared in this object.
         */
        val RESPONSE_NAMES: List<String> = listOf("title", "subtitle", "ctaText", "secondaryCtaConfig", "trialDays", "background")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingTrialTimeline {
            var _title: String? = null
            var _subtitle: String? = null
            var _ctaText: String? = null
            var _secondaryCtaConfig: com.galrotra.supergraph.OnboardingResponseQuery.SecondaryCtaConfig? = null
            var _trialDays: Int? = null
            var _background: com.galrotra.supergraph.OnboardingResponseQuery.Background3? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The nested config object may be JSON null because nullable() wraps obj();
                    // its own fields are checked by the sibling SecondaryCtaConfig adapter.
                    3 -> _secondaryCtaConfig = OnboardingResponseQuery_ResponseAdapter_SecondaryCtaConfig.obj().nullable().fromJson(reader, customScalarAdapters)
                    // NullableIntAdapter reads a JSON number as an Int or accepts null; the value
                    // is stored as read, with no range check here.
                    4 -> _trialDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // Uses Background3 from this object, unbuffered at this level, while
                    // Background3 buffers its own inner source.
                    5 -> _background = Background3.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No missingField call appears, because every field of this type accepts null.
            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingTrialTimeline(
                title = _title,
                subtitle = _subtitle,
                ctaText = _ctaText,
                secondaryCtaConfig = _secondaryCtaConfig,
                trialDays = _trialDays,
                background = _background
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingTrialTimeline) {
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("subtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("ctaText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)
            writer.name("secondaryCtaConfig")
            OnboardingResponseQuery_ResponseAdapter_SecondaryCtaConfig.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryCtaConfig)
            writer.name("trialDays")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.trialDays)
            writer.name("background")
            Background3.obj().nullable().toJson(writer, customScalarAdapters, value.background)
        }
    }

    /**
     * Has the same single-list shape, with elements handled by the Asset9 adapter declared above.
     */
    object OnOnboardingUrlAssetSet6 : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet6> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet6 {
            var _assets: List<com.galrotra.supergraph.OnboardingResponseQuery.Asset9>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _assets = Asset9.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet6(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnOnboardingUrlAssetSet6) {
            writer.name("assets")
            Asset9.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Reads and writes a page with a required type name and key, an optional id, an optional body
     * object and an optional list of routes.
     */
    object OnboardingPage : Adapter<com.galrotra.supergraph.OnboardingResponseQuery.OnboardingPage> {
        /**
         * The indices 0 to 4 map to these names; id is optional while key is required, even though
         * both are strings.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "key", "body", "route")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OnboardingResponseQuery.OnboardingPage {
            var __typename: String? = null
            var _id: String? = null
            var _key: String? = null
            var _body: com.galrotra.supergraph.OnboardingResponseQuery.Body? = null
            var _route: List<com.galrotra.supergraph.OnboardingResponseQuery.Route>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The id may be absent or null and is passed through as null, unlike key,
                    // which is checked by missingField.
                    1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The body is buffered with obj(true) before the sibling Body adapter parses
                    // it, and nullable() outside it allows a JSON null body.
                    3 -> _body = OnboardingResponseQuery_ResponseAdapter_Body.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // The wrappers are applied from the inside out: obj() handles each route
                    // object, list() the array, and nullable() the whole array. A null array is
                    // allowed, but a null entry inside the array is not accepted by this chain.
                    4 -> _route = OnboardingResponseQuery_ResponseAdapter_Route.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and key can fail here; a missing id, body or route leaves that field
            // null.
            return com.galrotra.supergraph.OnboardingResponseQuery.OnboardingPage(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id,
                key = _key ?: missingField(reader, "key"),
                body = _body,
                route = _route
            )
        }

        /**
         * Writes id, body and route as JSON null when they are null, so all five names always
         * appear in the output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OnboardingResponseQuery.OnboardingPage) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("body")
            // Uses the same buffered, nullable Body wrapper as fromJson, so what is written here
            // has the shape fromJson expects when reading it back.
            OnboardingResponseQuery_ResponseAdapter_Body.obj(true).nullable().toJson(writer, customScalarAdapters, value.body)
            writer.name("route")
            OnboardingResponseQuery_ResponseAdapter_Route.obj().list().nullable().toJson(writer, customScalarAdapters, value.route)
        }
    }
}
