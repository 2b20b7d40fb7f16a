/*
 * Describes the shape of one query's response as Apollo compiled selections: a non-null
 * onboardingResponse holding a list of pages, each with a key, an optional body and optional
 * routing rules. Each private list is the field set of one object or union position. Parents point
 * at their children through selections(...), so the tree reads from __root downward to the asset
 * leaves. The polymorphic positions (body, source, mediaSet, and the imageSet under
 * FishPreferredState) list __typename next to inline fragments, and the value of __typename picks
 * which fragment's fields apply. No work happens at run time beyond building these lists once,
 * when the object is first accessed.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.OnboardingImageSetFragmentSelections
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.supergraph.type.ComparisonChartRow
import com.galrotra.supergraph.type.ComparisonMatrix
import com.galrotra.supergraph.type.Condition
import com.galrotra.supergraph.type.EducationDisplayMode
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.MatchOperator
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.NavigationRule
import com.galrotra.supergraph.type.OnboardingAssetSource
import com.galrotra.supergraph.type.OnboardingBody
import com.galrotra.supergraph.type.OnboardingBundleAsset
import com.galrotra.supergraph.type.OnboardingFeature
import com.galrotra.supergraph.type.OnboardingFeatureSet
import com.galrotra.supergraph.type.OnboardingImageAsset
import com.galrotra.supergraph.type.OnboardingImageSet
import com.galrotra.supergraph.type.OnboardingMediaSet
import com.galrotra.supergraph.type.OnboardingPage
import com.galrotra.supergraph.type.OnboardingResponse
import com.galrotra.supergraph.type.OnboardingUrlAsset
import com.galrotra.supergraph.type.OnboardingVideoAsset
import com.galrotra.supergraph.type.SecondaryCtaConfig
import com.galrotra.supergraph.type.SecondaryCtaPosition
import com.galrotra.supergraph.type.SelectionStyle

/**
 * Kotlin runs the property initializers of an object top to bottom on first access, so every list
 * used as a child is declared above the list that nests it. A child moved below its parent would
 * not yet be initialized when the parent is built. Only __root is public. Several lists are copies
 * with the same fields, one for each place in the query where that shape occurs, and a change to
 * one copy does not reach the others.
 */
object OnboardingResponseQuerySelections {
     /**
      * Fields for the OnboardingNotification member of the body union, all four non-null. title
      * and subtitle are read under aliases, so their response keys are onboardingNotificationTitle
      * and onboardingNotificationSubtitle. The unaliased title and subtitle in the Education,
      * TrialTimeline and ComparisonChart fragments are nullable, and GraphQL requires fields that
      * share a response key in one selection to have the same shape, so these non-null ones must
      * keep distinct keys. ctaTitle and cancel keep their schema names.
      */
     private val __onOnboardingNotification: List<CompiledSelection> =
     listOf(
         CompiledField.Builder(
         name = "title",
         type = GraphQLString.type.notNull()
         ).alias("onboardingNotificationTitle")
         .build(),
         CompiledField.Builder(
         name = "subtitle",
         type = GraphQLString.type.notNull()
         ).alias("onboardingNotificationSubtitle")
         .build(),
         CompiledField.Builder(
         name = "ctaTitle",
         type = GraphQLString.type.notNull()
         ).build(),
         CompiledField.Builder(
         name = "cancel",
         type = GraphQLString.type.notNull()
         ).build()
     )

    /**
     * Leaf fields of each URL asset: __typename, the AssetType value and the url, all non-null. It
     * has no nested selections, so it ends this branch of the tree.
     */
    private val __assets: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Applied when a source's __typename is OnboardingUrlAssetSet. assets is
     * [OnboardingUrlAsset!]!, so the list and every element are non-null: an empty list is
     * allowed, a null entry is not.
     */
    private val __onOnboardingUrlAssetSet: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assets",
        type = OnboardingUrlAsset.type.notNull().list().notNull()
        ).selections(__assets)
        .build()
    )

    /**
     * Applied when a source's __typename is OnboardingBundleAsset; it reads only the non-null
     * assetKey.
     */
    private val __onOnboardingBundleAsset: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Selection for an OnboardingAssetSource position. Each inline fragment lists exactly one
     * possible type, so a fragment applies only when __typename equals that name. For example,
     * __typename "OnboardingBundleAsset" skips the URL fragment and reads just assetKey. A
     * typename that matches neither fragment leaves only __typename itself.
     */
    private val __source: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingUrlAssetSet",
        possibleTypes = listOf("OnboardingUrlAssetSet")
        ).selections(__onOnboardingUrlAssetSet)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingBundleAsset",
        possibleTypes = listOf("OnboardingBundleAsset")
        ).selections(__onOnboardingBundleAsset)
        .build()
    )

    /**
     * Background of the OnboardingSelection page: an OnboardingImageSet whose only content field
     * is the non-null source union.
     */
    private val __background: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "source",
        type = OnboardingAssetSource.type.notNull()
        ).selections(__source)
        .build()
    )

    /**
     * Same three fields as __assets, kept as a separate list for the image assets under a
     * feature's imageSet.
     */
    private val __assets1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Feature image set. It reads the non-null assets list of OnboardingImageAsset directly,
     * instead of going through a source union as the backgrounds do.
     */
    private val __imageSet: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assets",
        type = OnboardingImageAsset.type.notNull().list().notNull()
        ).selections(__assets1)
        .build()
    )

    /**
     * Bundle asset attached to a feature, read as __typename plus the non-null assetKey.
     */
    private val __onboardingBundleAsset: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Fields of each feature: a non-null id and label, plus two nullable asset links, imageSet and
     * onboardingBundleAsset. Nothing here makes the two links exclusive, so a feature may carry
     * either, both or neither.
     */
    private val __features: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "id",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "label",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "imageSet",
        type = OnboardingImageSet.type
        ).selections(__imageSet)
        .build(),
        CompiledField.Builder(
        name = "onboardingBundleAsset",
        type = OnboardingBundleAsset.type
        ).selections(__onboardingBundleAsset)
        .build()
    )

    /**
     * Wrapper for the feature list. features is [OnboardingFeature!]!, so the set always yields a
     * list, possibly empty, with no null entries.
     */
    private val __featureSet: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "features",
        type = OnboardingFeature.type.notNull().list().notNull()
        ).selections(__features)
        .build()
    )

    /**
     * Fields for the OnboardingSelection member of the body. Only featureSet and analyticsId are
     * non-null; every other field may be null in the response. title, subtitle and
     * confirmSelectionLabel are aliased with an onboardingSelection prefix, so they never share a
     * response key with the same-named fields of other body members. For instance, the location
     * prompt's non-null confirmSelectionLabel sits under onboardingLocationConfirmLabel.
     * selectionMode and selectionStyle are read as the generated MultiselectOption and
     * SelectionStyle types.
     */
    private val __onOnboardingSelection: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "title",
        type = GraphQLString.type
        ).alias("onboardingSelectionTitle")
        .build(),
        CompiledField.Builder(
        name = "subtitle",
        type = GraphQLString.type
        ).alias("onboardingSelectionSubtitle")
        .build(),
        CompiledField.Builder(
        name = "showStepCount",
        type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
        name = "confirmSelectionLabel",
        type = GraphQLString.type
        ).alias("onboardingSelectionConfirmLabel")
        .build(),
        CompiledField.Builder(
        name = "hideSelectionLabel",
        type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
        name = "skipSelectionLabel",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "selectionMode",
        type = MultiselectOption.type
        ).build(),
        CompiledField.Builder(
        name = "selectionStyle",
        type = SelectionStyle.type
        ).build(),
        CompiledField.Builder(
        name = "background",
        type = OnboardingImageSet.type
        ).selections(__background)
        .build(),
        CompiledField.Builder(
        name = "featureSet",
        type = OnboardingFeatureSet.type.notNull()
        ).selections(__featureSet)
        .build(),
        CompiledField.Builder(
        name = "analyticsId",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Copy of the URL asset leaf fields, used for the education page's background.
     */
    private val __assets2: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * URL asset set branch for the education background's source.
     */
    private val __onOnboardingUrlAssetSet1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assets",
        type = OnboardingUrlAsset.type.notNull().list().notNull()
        ).selections(__assets2)
        .build()
    )

    /**
     * Bundle branch for the education background's source.
     */
    private val __onOnboardingBundleAsset1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Source union for the education background, with the same fragments and type conditions as
     * __source.
     */
    private val __source1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingUrlAssetSet",
        possibleTypes = listOf("OnboardingUrlAssetSet")
        ).selections(__onOnboardingUrlAssetSet1)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingBundleAsset",
        possibleTypes = listOf("OnboardingBundleAsset")
        ).selections(__onOnboardingBundleAsset1)
        .build()
    )

    /**
     * Education page background: __typename plus the non-null source.
     */
    private val __background1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "source",
        type = OnboardingAssetSource.type.notNull()
        ).selections(__source1)
        .build()
    )

    /**
     * Copy of the URL asset leaf fields, used for the image branch of the education media set.
     */
    private val __assets3: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * URL asset set branch under the education media set's image source.
     */
    private val __onOnboardingUrlAssetSet2: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assets",
        type = OnboardingUrlAsset.type.notNull().list().notNull()
        ).selections(__assets3)
        .build()
    )

    /**
     * Bundle branch under the education media set's image source.
     */
    private val __onOnboardingBundleAsset2: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Source union for an image entry of the education media set.
     */
    private val __source2: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingUrlAssetSet",
        possibleTypes = listOf("OnboardingUrlAssetSet")
        ).selections(__onOnboardingUrlAssetSet2)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingBundleAsset",
        possibleTypes = listOf("OnboardingBundleAsset")
        ).selections(__onOnboardingBundleAsset2)
        .build()
    )

    /**
     * Applied when the education mediaSet's __typename is OnboardingImageSet. It selects no
     * __typename of its own because the enclosing __mediaSet already reads it.
     */
    private val __onOnboardingImageSet: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "source",
        type = OnboardingAssetSource.type.notNull()
        ).selections(__source2)
        .build()
    )

    /**
     * Video asset fields: a non-null url and a nullable loop flag, so a response may carry null
     * for loop.
     */
    private val __asset: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "loop",
        type = GraphQLBoolean.type
        ).build()
    )

    /**
     * Applied when the education mediaSet's __typename is OnboardingVideoSet. asset is non-null,
     * so a video set always carries one video asset.
     */
    private val __onOnboardingVideoSet: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "asset",
        type = OnboardingVideoAsset.type.notNull()
        ).selections(__asset)
        .build()
    )

    /**
     * Media set union for the education page. For example, __typename "OnboardingVideoSet" reads
     * asset.url and asset.loop and skips the image fragment. "OnboardingImageSet" instead walks
     * source down to either a URL asset list or a bundle key.
     */
    private val __mediaSet: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingImageSet",
        possibleTypes = listOf("OnboardingImageSet")
        ).selections(__onOnboardingImageSet)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingVideoSet",
        possibleTypes = listOf("OnboardingVideoSet")
        ).selections(__onOnboardingVideoSet)
        .build()
    )

    /**
     * Fields for the OnboardingEducation member of the body. title, description and buttonTitle
     * are nullable and unaliased. title shares its key with the TrialTimeline and ComparisonChart
     * titles, which are also nullable Strings, so the shapes agree. background and mediaSet are
     * both optional, and analyticsId is the only non-null field.
     */
    private val __onOnboardingEducation: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "title",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "description",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "buttonTitle",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "displayMode",
        type = EducationDisplayMode.type
        ).build(),
        CompiledField.Builder(
        name = "allowGestures",
        type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
        name = "background",
        type = OnboardingImageSet.type
        ).selections(__background1)
        .build(),
        CompiledField.Builder(
        name = "mediaSet",
        type = OnboardingMediaSet.type
        ).selections(__mediaSet)
        .build(),
        CompiledField.Builder(
        name = "analyticsId",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Copy of the URL asset leaf fields, used for the image branch of the location prompt's media
     * set.
     */
    private val __assets4: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * URL asset set branch under the location prompt's media image source.
     */
    private val __onOnboardingUrlAssetSet3: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assets",
        type = OnboardingUrlAsset.type.notNull().list().notNull()
        ).selections(__assets4)
        .build()
    )

    /**
     * Bundle branch under the location prompt's media image source.
     */
    private val __onOnboardingBundleAsset3: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Source union for an image entry of the location prompt's media set.
     */
    private val __source3: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingUrlAssetSet",
        possibleTypes = listOf("OnboardingUrlAssetSet")
        ).selections(__onOnboardingUrlAssetSet3)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingBundleAsset",
        possibleTypes = listOf("OnboardingBundleAsset")
        ).selections(__onOnboardingBundleAsset3)
        .build()
    )

    /**
     * Image set branch of the location prompt's media set; its __typename is read by __mediaSet1.
     */
    private val __onOnboardingImageSet1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "source",
        type = OnboardingAssetSource.type.notNull()
        ).selections(__source3)
        .build()
    )

    /**
     * Video asset fields for the location prompt, the same as __asset: a non-null url and a
     * nullable loop.
     */
    private val __asset1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "loop",
        type = GraphQLBoolean.type
        ).build()
    )

    /**
     * Video set branch of the location prompt's media set.
     */
    private val __onOnboardingVideoSet1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "asset",
        type = OnboardingVideoAsset.type.notNull()
        ).selections(__asset1)
        .build()
    )

    /**
     * Media set union for the location prompt, with the same two type conditions as __mediaSet.
     */
    private val __mediaSet1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingImageSet",
        possibleTypes = listOf("OnboardingImageSet")
        ).selections(__onOnboardingImageSet1)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingVideoSet",
        possibleTypes = listOf("OnboardingVideoSet")
        ).selections(__onOnboardingVideoSet1)
        .build()
    )

    /**
     * Copy of the URL asset leaf fields, used for the location prompt's background.
     */
    private val __assets5: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * URL asset set branch of the location prompt background's source.
     */
    private val __onOnboardingUrlAssetSet4: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assets",
        type = OnboardingUrlAsset.type.notNull().list().notNull()
        ).selections(__assets5)
        .build()
    )

    /**
     * Bundle branch of the location prompt background's source.
     */
    private val __onOnboardingBundleAsset4: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Source union for the location prompt background.
     */
    private val __source4: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingUrlAssetSet",
        possibleTypes = listOf("OnboardingUrlAssetSet")
        ).selections(__onOnboardingUrlAssetSet4)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingBundleAsset",
        possibleTypes = listOf("OnboardingBundleAsset")
        ).selections(__onOnboardingBundleAsset4)
        .build()
    )

    /**
     * Location prompt background: __typename plus the non-null source.
     */
    private val __background2: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "source",
        type = OnboardingAssetSource.type.notNull()
        ).selections(__source4)
        .build()
    )

    /**
     * Fields for the OnboardingLocationPrompt member of the body. title and confirmSelectionLabel
     * are non-null here and are read under onboardingLocationTitle and
     * onboardingLocationConfirmLabel. This keeps them apart from the nullable title of other
     * members and the nullable confirmSelectionLabel of OnboardingSelection. contentBullets is
     * [String!]!, so it is always a list of non-null strings, possibly empty. eyebrow, mediaSet,
     * skipSelectionLabel and background may be null.
     */
    private val __onOnboardingLocationPrompt: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "eyebrow",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
        ).alias("onboardingLocationTitle")
        .build(),
        CompiledField.Builder(
        name = "mediaSet",
        type = OnboardingMediaSet.type
        ).selections(__mediaSet1)
        .build(),
        CompiledField.Builder(
        name = "contentBullets",
        type = GraphQLString.type.notNull().list().notNull()
        ).build(),
        CompiledField.Builder(
        name = "confirmSelectionLabel",
        type = GraphQLString.type.notNull()
        ).alias("onboardingLocationConfirmLabel")
        .build(),
        CompiledField.Builder(
        name = "skipSelectionLabel",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "background",
        type = OnboardingImageSet.type
        ).selections(__background2)
        .build()
    )

    /**
     * Secondary call-to-action for the trial timeline: a nullable label and a nullable position,
     * the latter read as the generated SecondaryCtaPosition type.
     */
    private val __secondaryCtaConfig: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "label",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "position",
        type = SecondaryCtaPosition.type
        ).build()
    )

    /**
     * Copy of the URL asset leaf fields, used for the trial timeline background.
     */
    private val __assets6: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * URL asset set branch of the trial timeline background's source.
     */
    private val __onOnboardingUrlAssetSet5: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assets",
        type = OnboardingUrlAsset.type.notNull().list().notNull()
        ).selections(__assets6)
        .build()
    )

    /**
     * Bundle branch of the trial timeline background's source.
     */
    private val __onOnboardingBundleAsset5: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Source union for the trial timeline background.
     */
    private val __source5: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingUrlAssetSet",
        possibleTypes = listOf("OnboardingUrlAssetSet")
        ).selections(__onOnboardingUrlAssetSet5)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingBundleAsset",
        possibleTypes = listOf("OnboardingBundleAsset")
        ).selections(__onOnboardingBundleAsset5)
        .build()
    )

    /**
     * Trial timeline background: __typename plus the non-null source.
     */
    private val __background3: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "source",
        type = OnboardingAssetSource.type.notNull()
        ).selections(__source5)
        .build()
    )

    /**
     * Fields for the OnboardingTrialTimeline member of the body. None is non-null, so every field
     * may come back as null, and trialDays is a nullable GraphQL Int. title, subtitle, ctaText and
     * secondaryCtaConfig use the same keys and nullable types as in the comparison chart fragment,
     * so the two fragments agree on those response keys.
     */
    private val __onOnboardingTrialTimeline: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "title",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "subtitle",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "ctaText",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "secondaryCtaConfig",
        type = SecondaryCtaConfig.type
        ).selections(__secondaryCtaConfig)
        .build(),
        CompiledField.Builder(
        name = "trialDays",
        type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
        name = "background",
        type = OnboardingImageSet.type
        ).selections(__background3)
        .build()
    )

    /**
     * Same fields as __secondaryCtaConfig, as a separate list for the comparison chart.
     */
    private val __secondaryCtaConfig1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "label",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "position",
        type = SecondaryCtaPosition.type
        ).build()
    )

    /**
     * One comparison row: a non-null label and cells as [ComparisonCellState!]!. Nothing in the
     * selection ties the number of cells to the number of matrix columns.
     */
    private val __rows: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "label",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "cells",
        type = ComparisonCellState.type.notNull().list().notNull()
        ).build()
    )

    /**
     * Matrix of the comparison chart: a non-null list of column headings and a non-null list of
     * rows. With columns ["A", "B"] and two rows, the response holds two row objects, each with
     * its own label and its own cells list.
     */
    private val __matrix: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "columns",
        type = GraphQLString.type.notNull().list().notNull()
        ).build(),
        CompiledField.Builder(
        name = "rows",
        type = ComparisonChartRow.type.notNull().list().notNull()
        ).selections(__rows)
        .build()
    )

    /**
     * Copy of the URL asset leaf fields, used for the comparison chart background.
     */
    private val __assets7: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "assetType",
        type = AssetType.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * URL asset set branch of the comparison chart background's source.
     */
    private val __onOnboardingUrlAssetSet6: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assets",
        type = OnboardingUrlAsset.type.notNull().list().notNull()
        ).selections(__assets7)
        .build()
    )

    /**
     * Bundle branch of the comparison chart background's source.
     */
    private val __onOnboardingBundleAsset6: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "assetKey",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Source union for the comparison chart background.
     */
    private val __source6: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingUrlAssetSet",
        possibleTypes = listOf("OnboardingUrlAssetSet")
        ).selections(__onOnboardingUrlAssetSet6)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingBundleAsset",
        possibleTypes = listOf("OnboardingBundleAsset")
        ).selections(__onOnboardingBundleAsset6)
        .build()
    )

    /**
     * Comparison chart background: __typename plus the non-null source.
     */
    private val __background4: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "source",
        type = OnboardingAssetSource.type.notNull()
        ).selections(__source6)
        .build()
    )

    /**
     * Fields for the OnboardingComparisonChart member of the body, all nullable. matrix may
     * therefore be absent even when the chart itself is present.
     */
    private val __onOnboardingComparisonChart: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "title",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "subtitle",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "ctaText",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "secondaryCtaConfig",
        type = SecondaryCtaConfig.type
        ).selections(__secondaryCtaConfig1)
        .build(),
        CompiledField.Builder(
        name = "matrix",
        type = ComparisonMatrix.type
        ).selections(__matrix)
        .build(),
        CompiledField.Builder(
        name = "background",
        type = OnboardingImageSet.type
        ).selections(__background4)
        .build()
    )

    /**
     * Image set for FishPreferredState. Unlike the other image sets here, it takes its fields from
     * OnboardingImageSetFragmentSelections.__root through a named fragment. That list is read when
     * this object is initialized, so the other object is initialized first.
     */
    private val __imageSet1: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingImageSet",
        possibleTypes = listOf("OnboardingImageSet")
        ).selections(OnboardingImageSetFragmentSelections.__root)
        .build()
    )

    /**
     * Fields for the FishPreferredState member of the body. title and subtitle are non-null and
     * aliased to preferredStateTitle and preferredStateSubtitle, which keeps them off the shared
     * nullable title and subtitle keys. imageSet is optional and disclaimer is required.
     */
    private val __onFishPreferredState: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
        ).alias("preferredStateTitle")
        .build(),
        CompiledField.Builder(
        name = "subtitle",
        type = GraphQLString.type.notNull()
        ).alias("preferredStateSubtitle")
        .build(),
        CompiledField.Builder(
        name = "imageSet",
        type = OnboardingImageSet.type
        ).selections(__imageSet1)
        .build(),
        CompiledField.Builder(
        name = "disclaimer",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Body union of a page. Each of the seven inline fragments names one concrete type, so for any
     * __typename at most one fragment applies. For example, a body with __typename
     * "OnboardingEducation" uses the eight fields of __onOnboardingEducation and ignores the other
     * six fragments, while an unlisted typename yields only __typename. Because all seven
     * fragments sit in one selection, fields sharing a response key across them must agree in
     * type, which the aliases above preserve.
     */
    private val __body: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingNotification",
        possibleTypes = listOf("OnboardingNotification")
        ).selections(__onOnboardingNotification)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingSelection",
        possibleTypes = listOf("OnboardingSelection")
        ).selections(__onOnboardingSelection)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingEducation",
        possibleTypes = listOf("OnboardingEducation")
        ).selections(__onOnboardingEducation)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingLocationPrompt",
        possibleTypes = listOf("OnboardingLocationPrompt")
        ).selections(__onOnboardingLocationPrompt)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingTrialTimeline",
        possibleTypes = listOf("OnboardingTrialTimeline")
        ).selections(__onOnboardingTrialTimeline)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "OnboardingComparisonChart",
        possibleTypes = listOf("OnboardingComparisonChart")
        ).selections(__onOnboardingComparisonChart)
        .build(),
        CompiledFragment.Builder(
        typeCondition = "FishPreferredState",
        possibleTypes = listOf("FishPreferredState")
        ).selections(__onFishPreferredState)
        .build()
    )

    /**
     * Condition of a route: a non-null operator, read as the generated MatchOperator type, and a
     * non-null list of non-null string values.
     */
    private val __condition: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "operator",
        type = MatchOperator.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "values",
        type = GraphQLString.type.notNull().list().notNull()
        ).build()
    )

    /**
     * One navigation rule: a nullable condition and a non-null targetId. A rule whose condition is
     * null carries only its target.
     */
    private val __route: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "condition",
        type = Condition.type
        ).selections(__condition)
        .build(),
        CompiledField.Builder(
        name = "targetId",
        type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Fields of each onboarding page. key is non-null, while id is nullable. body is optional, and
     * route is [NavigationRule!]: the list itself may be null, but when present none of its
     * entries may be null.
     */
    private val __onboardingPages: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "id",
        type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
        name = "key",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "body",
        type = OnboardingBody.type
        ).selections(__body)
        .build(),
        CompiledField.Builder(
        name = "route",
        type = NavigationRule.type.notNull().list()
        ).selections(__route)
        .build()
    )

    /**
     * Top-level response object: onboardingPages as a non-null list of non-null pages, and pages
     * as a separate non-null list of non-null strings selected alongside it.
     */
    private val __onboardingResponse: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
        name = "onboardingPages",
        type = OnboardingPage.type.notNull().list().notNull()
        ).selections(__onboardingPages)
        .build(),
        CompiledField.Builder(
        name = "pages",
        type = GraphQLString.type.notNull().list().notNull()
        ).build()
    )

    /**
     * The only public member and the entry point of the tree: one non-null onboardingResponse
     * field with no arguments, whose children are __onboardingResponse. Apollo walks this list,
     * down through every nested selections(...) call, wherever it needs the compiled shape of the
     * response, such as when reading or writing its normalized cache.
     */
    val __root: List<CompiledSelection> =
    listOf(
        CompiledField.Builder(
        name = "onboardingResponse",
        type = OnboardingResponse.type.notNull()
        ).selections(__onboardingResponse)
        .build()
    )
}
