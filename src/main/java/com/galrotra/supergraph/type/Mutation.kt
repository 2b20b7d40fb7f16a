/*
 * Lists one argument definition for each argument of each field of the Mutation root type, plus
 * the type descriptor itself. Each property name joins the field and the argument with an
 * underscore behind a double-underscore prefix. The builder gets only the argument name as it
 * appears in the request. All of these are companion vals, so each exists once and is built, in
 * declaration order, when the class is first initialized.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    /**
     * Many properties build the same name, such as input, but each call makes a separate object.
     * Only the property name shows which field an argument belongs to.
     */
    val __offroadRouteReport_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * deleteOffroadRouteReportByID takes a single argument named id rather than an input object.
     */
    val __deleteOffroadRouteReportByID_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __rejectOffroadRouteReportContent_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updateOffroadRouteReport_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * The backcountry group repeats the offroad group's four fields with the same argument names,
     * input and id, so a change to one set may need a matching change in the other.
     */
    val __backcountryTrailReport_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __deleteBackcountryTrailReportByID_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __rejectBackcountryTrailReportContent_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updateBackcountryTrailReport_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * flagReportContent takes a single input argument.
     */
    val __flagReportContent_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * These fields take an argument named data instead of input, and reviseContribution also takes
     * an id, so it has two definitions.
     */
    val __submitOffroadContributorApplication_data: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("data").build()

    val __createContribution_data: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("data").build()

    val __reviseContribution_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __reviseContribution_data: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("data").build()

    /**
     * updateNotificationPreference has three arguments, notifId, method and enabled, each with its
     * own definition, so another argument on that field means another property here.
     */
    val __updateNotificationPreference_notifId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("notifId").build()

    val __updateNotificationPreference_method: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("method").build()

    val __updateNotificationPreference_enabled: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("enabled").build()

    /**
     * favorite takes both entityID and entityType, while unfavorite takes only entityID, so the
     * two fields do not share argument lists.
     */
    val __favorite_entityID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entityID").build()

    val __favorite_entityType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("entityType").build()

    val __unfavorite_entityID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entityID").build()

    /**
     * The hunt planner and land area fields take input, except the two deletes, which take
     * landAreaID and landAreaSectionID.
     */
    val __updateHuntPlannerUserResidency_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updateHuntPlannerUserPoints_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __createLandArea_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updateLandArea_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __deleteLandArea_landAreaID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("landAreaID").build()

    val __deleteLandAreaSection_landAreaSectionID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("landAreaSectionID").build()

    /**
     * Each of the four location tracker mutations takes a single argument named input.
     */
    val __locationTrackerCreateSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __locationTrackerLeaveSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __locationTrackerEndSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __locationTrackerCreateLocation_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __createMapFeedback_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * addRide and addCustomRide take ride, modifyUserRide takes data and deleteRide takes rideId,
     * so these four fields use three different argument names.
     */
    val __addRide_ride: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("ride").build()

    val __addCustomRide_ride: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("ride").build()

    val __modifyUserRide_data: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("data").build()

    val __deleteRide_rideId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("rideId").build()

    val __createTooltipUserInteraction_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * createOnboardingResult has three arguments: result, deviceID and setupSelection.
     */
    val __createOnboardingResult_result: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("result").build()

    val __createOnboardingResult_deviceID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("deviceID").build()

    val __createOnboardingResult_setupSelection: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("setupSelection").build()

    /**
     * All five sidekick mutations take one argument named request.
     */
    val __sidekickDeleteConversation_request: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("request").build()

    val __sidekickUpdateConversation_request: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("request").build()

    val __sidekickNewConversation_request: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("request").build()

    val __sidekickSetBookmark_request: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("request").build()

    val __sidekickUpdateBookmarkTags_request: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("request").build()

    /**
     * The only argument of onboardCamera has the same name as the field, which is why the word
     * appears twice in the property name.
     */
    val __onboardCamera_onboardCamera: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("onboardCamera").build()

    /**
     * The ten fields from here through replaceTrailCameraNotes each take trailCameraId, and six of
     * them take more. updateTrailCameraMetadata adds three more: name, deviceInformation and
     * presentation.
     */
    val __updateTrailCameraMetadata_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __updateTrailCameraMetadata_name: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("name").build()

    val __updateTrailCameraMetadata_deviceInformation: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("deviceInformation").build()

    val __updateTrailCameraMetadata_presentation: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("presentation").build()

    val __placeTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __placeTrailCamera_newPlacement: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("newPlacement").build()

    val __changeTrailCameraBatteries_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    /**
     * The second arguments are time-named: changedAt here and storedAt for storeTrailCamera, while
     * placeTrailCamera takes newPlacement and swapTrailCameraSdCard takes sdCard.
     */
    val __changeTrailCameraBatteries_changedAt: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("changedAt").build()

    val __swapTrailCameraSdCard_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __swapTrailCameraSdCard_sdCard: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("sdCard").build()

    val __storeTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __storeTrailCamera_storedAt: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("storedAt").build()

    /**
     * deleteTrailCamera, hardDeleteTrailCamera, archiveTrailCamera and unarchiveTrailCamera each
     * take trailCameraId alone, and each has its own definition.
     */
    val __deleteTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __hardDeleteTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __archiveTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __unarchiveTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __replaceTrailCameraNotes_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraId").build()

    val __replaceTrailCameraNotes_notes: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("notes").build()

    /**
     * archiveTrailCameraPhoto is keyed by trailCameraPhotoId rather than trailCameraId.
     */
    val __archiveTrailCameraPhoto_trailCameraPhotoId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("trailCameraPhotoId").build()

    /**
     * The Mutation type descriptor lists no interfaces and does not reference any of the argument
     * definitions above.
     */
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
