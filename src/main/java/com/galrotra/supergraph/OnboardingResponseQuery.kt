/*
 * Describes a GraphQL query that takes no variables and fetches the onboarding flow: a list of
 * pages, each with a polymorphic body and optional routing rules, plus a plain list of page
 * strings. The nested data classes mirror the selection set in OPERATION_DOCUMENT field for field,
 * so the text and the classes have to change together. When Apollo runs the query, adapter() turns
 * the response JSON into a Data tree, and rootField() supplies the same selections in compiled
 * form for cache reads and writes. No state is kept per instance, and the methods can be called in
 * any order.
 */
package com.galrotra.supergraph

import com.galrotra.supergraph.adapter.OnboardingResponseQuery_ResponseAdapter_Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OnboardingResponseQuery_ResponseAdapter
import com.galrotra.supergraph.fragment.OnboardingImageSetFragment
import com.galrotra.supergraph.selections.OnboardingResponseQuerySelections
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.supergraph.type.EducationDisplayMode
import com.galrotra.supergraph.type.MatchOperator
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SecondaryCtaPosition
import com.galrotra.supergraph.type.SelectionStyle

class OnboardingResponseQuery : Query<OnboardingResponseQuery.Data> {
  /**
   * Equality looks only at the class, because the query carries no variables. Any two instances
   * are therefore equal, and hashCode below returns the same class-based value so that equal
   * objects hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == OnboardingResponseQuery::class

  override fun hashCode(): Int = OnboardingResponseQuery::class.hashCode()

  /**
   * Returns the fixed hash-like identifier from the companion object rather than computing one
   * from the document at runtime.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables. The writer receives nothing, and
   * withDefaultValues has no effect.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes the enclosing JSON object
   * around the data fields.
   */
  override fun adapter(): Adapter<Data> =
      OnboardingResponseQuery_ResponseAdapter_Data.obj()

  /**
   * The schema's root type is written with its full package name because the simple name Query
   * already refers to the imported Apollo interface that this class implements.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galrotra.supergraph.type.Query.type
  ).selections(
        selections = OnboardingResponseQuerySelections.__root
        ).build()

  /**
   * onboardingResponse is non-nullable, so a Data instance cannot exist without it.
   */
  data class Data(
    val onboardingResponse: OnboardingResponse,
  ) : Query.Data

  /**
   * pages is a separate list of strings returned next to onboardingPages. Nothing here ties its
   * entries to page ids or keys.
   */
  data class OnboardingResponse(
    val __typename: String,
    val onboardingPages: List<OnboardingPage>,
    val pages: List<String>,
  )

  /**
   * key is required, while id, body and route may each be null. A page can therefore have no
   * routing rules at all, which is different from having an empty route list.
   */
  data class OnboardingPage(
    val __typename: String,
    val id: String?,
    val key: String,
    val body: Body?,
    val route: List<Route>?,
  )

  /**
   * Each on-prefixed property matches one inline fragment in the document and is filled only when
   * __typename matches that fragment's type. For a typename outside these seven, all of them stay
   * null and only __typename is set.
   */
  data class Body(
    val __typename: String,
    val onOnboardingNotification: OnOnboardingNotification?,
    val onOnboardingSelection: OnOnboardingSelection?,
    val onOnboardingEducation: OnOnboardingEducation?,
    val onOnboardingLocationPrompt: OnOnboardingLocationPrompt?,
    val onOnboardingTrialTimeline: OnOnboardingTrialTimeline?,
    val onOnboardingComparisonChart: OnOnboardingComparisonChart?,
    val onFishPreferredState: OnFishPreferredState?,
  )

  /**
   * The property names come from aliases in the document, such as onboardingNotificationTitle:
   * title. The aliases give this fragment's title and subtitle their own response keys, separate
   * from the title and subtitle fields that other fragments select.
   */
  data class OnOnboardingNotification(
    val onboardingNotificationTitle: String,
    val onboardingNotificationSubtitle: String,
    val ctaTitle: String,
    val cancel: String,
  )

  /**
   * The confirm label is the aliased confirmSelectionLabel. featureSet and analyticsId are the
   * only non-nullable members; every display setting may be null.
   */
  data class OnOnboardingSelection(
    val onboardingSelectionTitle: String?,
    val onboardingSelectionSubtitle: String?,
    val showStepCount: Boolean?,
    val onboardingSelectionConfirmLabel: String?,
    val hideSelectionLabel: Boolean?,
    val skipSelectionLabel: String?,
    val selectionMode: MultiselectOption?,
    val selectionStyle: SelectionStyle?,
    val background: Background?,
    val featureSet: FeatureSet,
    val analyticsId: String,
  )

  data class Background(
    val __typename: String,
    val source: Source,
  )

  /**
   * Source is the same union shape reused under every background and image set. Either the URL
   * asset set or the bundle asset is populated, depending on __typename.
   */
  data class Source(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset?,
  )

  data class OnOnboardingUrlAssetSet(
    val assets: List<Asset>,
  )

  data class Asset(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset(
    val assetKey: String,
  )

  data class FeatureSet(
    val __typename: String,
    val features: List<Feature>,
  )

  /**
   * imageSet and onboardingBundleAsset are plain fields, not fragments, so a feature may carry
   * both, one, or neither.
   */
  data class Feature(
    val __typename: String,
    val id: String,
    val label: String,
    val imageSet: ImageSet?,
    val onboardingBundleAsset: OnboardingBundleAsset?,
  )

  data class ImageSet(
    val __typename: String,
    val assets: List<Asset1>,
  )

  /**
   * Asset1 has the same fields as Asset, but each selection path gets its own class. Values from
   * different paths are distinct types and cannot be assigned to one another.
   */
  data class Asset1(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnboardingBundleAsset(
    val __typename: String,
    val assetKey: String,
  )

  /**
   * Unlike the notification and selection fragments, this one selects title and description
   * without aliases, and both are nullable.
   */
  data class OnOnboardingEducation(
    val title: String?,
    val description: String?,
    val buttonTitle: String?,
    val displayMode: EducationDisplayMode?,
    val allowGestures: Boolean?,
    val background: Background1?,
    val mediaSet: MediaSet?,
    val analyticsId: String,
  )

  data class Background1(
    val __typename: String,
    val source: Source1,
  )

  data class Source1(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet1?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset1?,
  )

  data class OnOnboardingUrlAssetSet1(
    val assets: List<Asset2>,
  )

  data class Asset2(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset1(
    val assetKey: String,
  )

  /**
   * The media is either an image set, whose source is again URL assets or a bundle key, or a
   * single video asset.
   */
  data class MediaSet(
    val __typename: String,
    val onOnboardingImageSet: OnOnboardingImageSet?,
    val onOnboardingVideoSet: OnOnboardingVideoSet?,
  )

  data class OnOnboardingImageSet(
    val source: Source2,
  )

  data class Source2(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet2?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset2?,
  )

  data class OnOnboardingUrlAssetSet2(
    val assets: List<Asset3>,
  )

  data class Asset3(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset2(
    val assetKey: String,
  )

  data class OnOnboardingVideoSet(
    val asset: Asset4,
  )

  /**
   * loop is nullable, so callers must choose what a missing value means.
   */
  data class Asset4(
    val __typename: String,
    val url: String,
    val loop: Boolean?,
  )

  /**
   * The title and confirm label are aliased, as onboardingLocationTitle and
   * onboardingLocationConfirmLabel. contentBullets is a required list, although it may be empty.
   */
  data class OnOnboardingLocationPrompt(
    val eyebrow: String?,
    val onboardingLocationTitle: String,
    val mediaSet: MediaSet1?,
    val contentBullets: List<String>,
    val onboardingLocationConfirmLabel: String,
    val skipSelectionLabel: String?,
    val background: Background2?,
  )

  data class MediaSet1(
    val __typename: String,
    val onOnboardingImageSet: OnOnboardingImageSet1?,
    val onOnboardingVideoSet: OnOnboardingVideoSet1?,
  )

  data class OnOnboardingImageSet1(
    val source: Source3,
  )

  data class Source3(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet3?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset3?,
  )

  data class OnOnboardingUrlAssetSet3(
    val assets: List<Asset5>,
  )

  data class Asset5(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset3(
    val assetKey: String,
  )

  data class OnOnboardingVideoSet1(
    val asset: Asset6,
  )

  data class Asset6(
    val __typename: String,
    val url: String,
    val loop: Boolean?,
  )

  data class Background2(
    val __typename: String,
    val source: Source4,
  )

  data class Source4(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet4?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset4?,
  )

  data class OnOnboardingUrlAssetSet4(
    val assets: List<Asset7>,
  )

  data class Asset7(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset4(
    val assetKey: String,
  )

  /**
   * trialDays is a nullable Int. Null means the server sent no day count, which is not the same as
   * zero.
   */
  data class OnOnboardingTrialTimeline(
    val title: String?,
    val subtitle: String?,
    val ctaText: String?,
    val secondaryCtaConfig: SecondaryCtaConfig?,
    val trialDays: Int?,
    val background: Background3?,
  )

  data class SecondaryCtaConfig(
    val __typename: String,
    val label: String?,
    val position: SecondaryCtaPosition?,
  )

  data class Background3(
    val __typename: String,
    val source: Source5,
  )

  data class Source5(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet5?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset5?,
  )

  data class OnOnboardingUrlAssetSet5(
    val assets: List<Asset8>,
  )

  data class Asset8(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset5(
    val assetKey: String,
  )

  data class OnOnboardingComparisonChart(
    val title: String?,
    val subtitle: String?,
    val ctaText: String?,
    val secondaryCtaConfig: SecondaryCtaConfig1?,
    val matrix: Matrix?,
    val background: Background4?,
  )

  /**
   * Same fields as SecondaryCtaConfig, but a separate class because it belongs to the comparison
   * chart's selection path.
   */
  data class SecondaryCtaConfig1(
    val __typename: String,
    val label: String?,
    val position: SecondaryCtaPosition?,
  )

  /**
   * Nothing here checks that each row's cells line up with columns. With three columns, a row that
   * has two cells still parses, so readers must handle the mismatch themselves.
   */
  data class Matrix(
    val __typename: String,
    val columns: List<String>,
    val rows: List<Row>,
  )

  data class Row(
    val __typename: String,
    val label: String,
    val cells: List<ComparisonCellState>,
  )

  data class Background4(
    val __typename: String,
    val source: Source6,
  )

  data class Source6(
    val __typename: String,
    val onOnboardingUrlAssetSet: OnOnboardingUrlAssetSet6?,
    val onOnboardingBundleAsset: OnOnboardingBundleAsset6?,
  )

  data class OnOnboardingUrlAssetSet6(
    val assets: List<Asset9>,
  )

  data class Asset9(
    val __typename: String,
    val assetType: AssetType,
    val url: String,
  )

  data class OnOnboardingBundleAsset6(
    val assetKey: String,
  )

  /**
   * Title and subtitle are aliased to preferredStateTitle and preferredStateSubtitle, and
   * disclaimer is required.
   */
  data class OnFishPreferredState(
    val preferredStateTitle: String,
    val preferredStateSubtitle: String,
    val imageSet: ImageSet1?,
    val disclaimer: String,
  )

  /**
   * Holds the named fragment object instead of its own fields, because the document spreads
   * OnboardingImageSetFragment here. The source and assets are reached through that fragment
   * class.
   */
  data class ImageSet1(
    val __typename: String,
    val onboardingImageSetFragment: OnboardingImageSetFragment,
  )

  /**
   * A null condition and a non-null condition are separate cases. targetId is always present.
   */
  data class Route(
    val __typename: String,
    val condition: Condition?,
    val targetId: String,
  )

  /**
   * operator is a schema enum applied to the list of string values. This class does not interpret
   * how they are matched.
   */
  data class Condition(
    val __typename: String,
    val operator: MatchOperator,
    val values: List<String>,
  )

  companion object {
    // Returned by id(). It is a fixed string and is not derived from the document at runtime.
    const val OPERATION_ID: String =
        "308f1034e2c63f438df53b68228e2dcfea8ef7ea09fdcd1dc4924427e5637a45"

    // The complete query text, with the OnboardingImageSetFragment definition appended after the
    // operation because the FishPreferredState body spreads that fragment. Removing the definition
    // would leave the spread unresolved.
    val OPERATION_DOCUMENT: String =
        "query onboardingResponse { onboardingResponse { __typename onboardingPages { __typename id key body { __typename ... on OnboardingNotification { onboardingNotificationTitle: title onboardingNotificationSubtitle: subtitle ctaTitle cancel } ... on OnboardingSelection { onboardingSelectionTitle: title onboardingSelectionSubtitle: subtitle showStepCount onboardingSelectionConfirmLabel: confirmSelectionLabel hideSelectionLabel skipSelectionLabel selectionMode selectionStyle background { __typename source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } } featureSet { __typename features { __typename id label imageSet { __typename assets { __typename assetType url } } onboardingBundleAsset { __typename assetKey } } } analyticsId } ... on OnboardingEducation { title description buttonTitle displayMode allowGestures background { __typename source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } } mediaSet { __typename ... on OnboardingImageSet { source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } } ... on OnboardingVideoSet { asset { __typename url loop } } } analyticsId } ... on OnboardingLocationPrompt { eyebrow onboardingLocationTitle: title mediaSet { __typename ... on OnboardingImageSet { source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } } ... on OnboardingVideoSet { asset { __typename url loop } } } contentBullets onboardingLocationConfirmLabel: confirmSelectionLabel skipSelectionLabel background { __typename source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } } } ... on OnboardingTrialTimeline { title subtitle ctaText secondaryCtaConfig { __typename label position } trialDays background { __typename source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } } } ... on OnboardingComparisonChart { title subtitle ctaText secondaryCtaConfig { __typename label position } matrix { __typename columns rows { __typename label cells } } background { __typename source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } } } ... on FishPreferredState { preferredStateTitle: title preferredStateSubtitle: subtitle imageSet { __typename ...OnboardingImageSetFragment } disclaimer } } route { __typename condition { __typename operator values } targetId } } pages } }  fragment OnboardingImageSetFragment on OnboardingImageSet { __typename source { __typename ... on OnboardingUrlAssetSet { assets { __typename assetType url } } ... on OnboardingBundleAsset { assetKey } } }"

    // Returned by name(); it matches the operation name written after the query keyword in
    // OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "onboardingResponse"
  }
}
