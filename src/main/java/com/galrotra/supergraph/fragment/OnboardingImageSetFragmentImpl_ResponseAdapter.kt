/*
 * Converts the onboarding image-set fragment between JSON and OnboardingImageSetFragment values.
 * The top adapter reads __typename and a required source object. Source reads the source's
 * __typename, then, when the type name matches, rewinds the buffered object and reads it again. It
 * reads it either as an OnboardingUrlAssetSet, which holds a required list of Asset entries, or as
 * an OnboardingBundleAsset, which holds a required assetKey. Source is read through obj(true) so
 * that rewinding is possible. On write, the type-specific keys go into the source object beside
 * its __typename.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.type.adapter.AssetType_ResponseAdapter

object OnboardingImageSetFragmentImpl_ResponseAdapter {
    /**
     * Reads one entry of an asset set. __typename, assetType and url are all required, so an entry
     * lacking any of them aborts the whole parse through missingField.
     */
    object Asset : Adapter<com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Asset> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Asset {
            var __typename: String? = null
            var _assetType: com.galrotra.supergraph.type.AssetType? = null
            var _url: String? = null
            // selectName skips keys not in RESPONSE_NAMES and returns -1 at the end of the object,
            // which ends the loop. Keys may come in any order.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Asset(
                __typename = __typename ?: missingField(reader, "__typename"),
                assetType = _assetType ?: missingField(reader, "assetType"),
                url = _url ?: missingField(reader, "url")
            )
        }

        /**
         * Writes all three keys in list order; assetType is written by the same type adapter that
         * read it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Asset) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("assetType")
            AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

    /**
     * Second-pass reader over the same Source object. It has no __typename of its own, keeps only
     * assets and skips every other key.
     */
    object OnOnboardingUrlAssetSet : Adapter<com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingUrlAssetSet> {
        val RESPONSE_NAMES: List<String> = listOf("assets")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingUrlAssetSet {
            var _assets: List<com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Asset>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // assets must be an array of non-null Asset objects. An empty array yields an
                    // empty list, while an absent key fails in the constructor call below.
                    0 -> _assets = Asset.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingUrlAssetSet(
                assets = _assets ?: missingField(reader, "assets")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingUrlAssetSet) {
            writer.name("assets")
            Asset.obj().list().toJson(writer, customScalarAdapters, value.assets)
        }
    }

    /**
     * Second-pass reader for a bundle-type source, keeping only the required assetKey.
     */
    object OnOnboardingBundleAsset : Adapter<com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingBundleAsset> {
        val RESPONSE_NAMES: List<String> = listOf("assetKey")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingBundleAsset {
            var _assetKey: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _assetKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingBundleAsset(
                assetKey = _assetKey ?: missingField(reader, "assetKey")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingBundleAsset) {
            writer.name("assetKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
        }
    }

    /**
     * Reads a source object whose type-specific fields depend on its __typename. It needs a
     * buffered reader, which OnboardingImageSetFragment supplies with obj(true).
     */
    object Source : Adapter<com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Source> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Source {
            var __typename: String? = null
            // The first pass keeps only __typename. Keys such as assets or assetKey are skipped
            // here and read after a rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onOnboardingUrlAssetSet: com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingUrlAssetSet? = null
            // evaluate compares __typename against OnboardingUrlAssetSet. The two checks name
            // different types, so at most one branch runs.
            if (possibleTypes("OnboardingUrlAssetSet").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewind returns to the first key, since the first pass already read to the
                // object's end.
                reader.rewind()
                _onOnboardingUrlAssetSet = OnOnboardingUrlAssetSet.fromJson(reader, customScalarAdapters)
            }
            var _onOnboardingBundleAsset: com.galrotra.supergraph.fragment.OnboardingImageSetFragment.OnOnboardingBundleAsset? = null
            // Example: {"__typename":"OnboardingBundleAsset","assetKey":"k1"} skips the first
            // branch and yields onOnboardingBundleAsset with assetKey "k1". Any other type name
            // leaves both fields null without error.
            if (possibleTypes("OnboardingBundleAsset").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onOnboardingBundleAsset = OnOnboardingBundleAsset.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Source(
                __typename = __typename ?: missingField(reader, "__typename"),
                onOnboardingUrlAssetSet = _onOnboardingUrlAssetSet,
                onOnboardingBundleAsset = _onOnboardingBundleAsset
            )
        }

        /**
         * Writes the non-null type-specific part into this same object with no key of its own, so
         * the output has the flat shape fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Source) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onOnboardingUrlAssetSet != null) {
                OnOnboardingUrlAssetSet.toJson(writer, customScalarAdapters, value.onOnboardingUrlAssetSet)
            }
            if (value.onOnboardingBundleAsset != null) {
                OnOnboardingBundleAsset.toJson(writer, customScalarAdapters, value.onOnboardingBundleAsset)
            }
        }
    }

    /**
     * Entry adapter for the fragment; both __typename and source are required.
     */
    object OnboardingImageSetFragment : Adapter<com.galrotra.supergraph.fragment.OnboardingImageSetFragment> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OnboardingImageSetFragment {
            var __typename: String? = null
            var _source: com.galrotra.supergraph.fragment.OnboardingImageSetFragment.Source? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the source object so Source.fromJson can rewind it for its
                    // second pass.
                    1 -> _source = Source.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.OnboardingImageSetFragment(
                __typename = __typename ?: missingField(reader, "__typename"),
                source = _source ?: missingField(reader, "source")
            )
        }

        /**
         * Writes source through obj(true) as well, so the keys Source.toJson adds after __typename
         * land in the one source object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OnboardingImageSetFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("source")
            Source.obj(true).toJson(writer, customScalarAdapters, value.source)
        }
    }
}

