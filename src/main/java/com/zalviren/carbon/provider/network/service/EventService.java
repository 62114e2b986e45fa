/*
 * Declares the Retrofit HTTP endpoints for events: listing, featured and search lists, detail and
 * overview, joining, attendees, and contact requests. It also covers the content under an event's
 * components (web and QR items, tracks, sessions, items, announcements, social accounts, regions,
 * maps, wall posts), plus app versions, a refer identifier and a room lookup. Each method returns
 * an RxJava Observable of the decoded response type. Relative paths are resolved against the
 * Retrofit base URL. The lists that page take a next-page URL through a second overload, and the
 * wall posts page by offset and count.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.request.ContactAttendeeRequest;
import com.zalviren.carbon.model.request.ContactPlannerRequest;
import com.zalviren.carbon.model.request.JoinEventRequest;
import com.zalviren.carbon.model.request.RoomRequest;
import com.zalviren.carbon.model.response.AnnouncementResponse;
import com.zalviren.carbon.model.response.AnnouncementsResponse;
import com.zalviren.carbon.model.response.AttendeeResponse;
import com.zalviren.carbon.model.response.AttendeesResponse;
import com.zalviren.carbon.model.response.BaseResponse;
import com.zalviren.carbon.model.response.BaseUserResponse;
import com.zalviren.carbon.model.response.ComponentResponse;
import com.zalviren.carbon.model.response.ComponentsResponse;
import com.zalviren.carbon.model.response.EventDetailResponse;
import com.zalviren.carbon.model.response.EventListResponse;
import com.zalviren.carbon.model.response.EventOverviewResponse;
import com.zalviren.carbon.model.response.IdentifierResponse;
import com.zalviren.carbon.model.response.ItemResponse;
import com.zalviren.carbon.model.response.ItemsResponse;
import com.zalviren.carbon.model.response.MapResponse;
import com.zalviren.carbon.model.response.MapsResponse;
import com.zalviren.carbon.model.response.QrItemResponse;
import com.zalviren.carbon.model.response.RegionResponse;
import com.zalviren.carbon.model.response.RegionsResponse;
import com.zalviren.carbon.model.response.RoomResponse;
import com.zalviren.carbon.model.response.SessionResponse;
import com.zalviren.carbon.model.response.SessionsResponse;
import com.zalviren.carbon.model.response.SocialAccountResponse;
import com.zalviren.carbon.model.response.SocialAccountsResponse;
import com.zalviren.carbon.model.response.TrackResponse;
import com.zalviren.carbon.model.response.TracksResponse;
import com.zalviren.carbon.model.response.VersionCheckResponse;
import com.zalviren.carbon.model.response.WallPostResponse;
import com.zalviren.carbon.model.response.WallPostsResponse;
import com.zalviren.carbon.model.response.WebItemResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EventService {

    @GET("events")
    Observable<EventListResponse> getMyEvents();

    @GET("events/featured")
    Observable<EventListResponse> getFeaturedEvents();

    /**
     * Joining posts to the attendees collection and answers with a user response rather than an
     * event.
     */
    @POST("events/{id}/attendees")
    Observable<BaseUserResponse> joinEvent(@Path("id") long eventId, @Body JoinEventRequest joinEventRequest);

    @GET("events/{id}")
    Observable<EventDetailResponse> getEventDetail(@Path("id") long eventId);

    /**
     * A separate endpoint from the detail above, with its own response type.
     */
    @GET("events/{id}/overview")
    Observable<EventOverviewResponse> getEventOverview(@Path("id") long eventId);

    /**
     * Loads the first page of attendees by event id.
     */
    @GET("events/{id}/attendees")
    Observable<AttendeesResponse> getAttendees(@Path("id") long eventId);

    @GET
    Observable<AttendeesResponse> getAttendees(@Url String nextURL);

    @GET("events/{event_id}/attendees/{attendee_id}")
    Observable<AttendeeResponse> getAttendee(@Path("event_id") long eventId, @Path("attendee_id") long attendeeId);

    /**
     * From here on, component content sits under both the event id and the component id, and
     * usually comes as a list endpoint plus a detail endpoint keyed by a third id.
     */
    @GET("events/{event_id}/components/{component_id}/web_item")
    Observable<WebItemResponse> getWebItem(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/qr")
    Observable<QrItemResponse> getQrItem(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/tracks")
    Observable<TracksResponse> getTracks(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/tracks/{track_id}")
    Observable<TrackResponse> getTrack(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("track_id") long trackId);

    @GET("events/{event_id}/components/{component_id}/sessions")
    Observable<SessionsResponse> getSessions(@Path("event_id") long eventId, @Path("component_id") long componentId);

    /**
     * Same paging pattern as the attendees overload: pass the next-page URL returned with the
     * previous sessions page.
     */
    @GET
    Observable<SessionsResponse> getSessions(@Url String nextURL);

    @GET("events/{event_id}/components/{component_id}/sessions/{session_id}")
    Observable<SessionResponse> getSession(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("session_id") long sessionId);

    @GET("events/{event_id}/components/{component_id}/items")
    Observable<ItemsResponse> getItems(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/items/{item_id}")
    Observable<ItemResponse> getItem(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("item_id") long itemId);

    /**
     * Next-page overload for items, declared after the detail call but paired with getItems above.
     */
    @GET
    Observable<ItemsResponse> getItems(@Url String nextURL);

    @GET("events/{event_id}/components/{component_id}/announcements")
    Observable<AnnouncementsResponse> getAnnouncements(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/announcements/{id}")
    Observable<AnnouncementResponse> getAnnouncement(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("id") long id);

    @GET("events/{event_id}/components/{component_id}/social_accounts")
    Observable<SocialAccountsResponse> getSocialAccounts(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/social_accounts/{id}")
    Observable<SocialAccountResponse> getSocialAccount(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("id") long id);

    @GET("events/{event_id}/components/{component_id}/regions")
    Observable<RegionsResponse> getRegions(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/regions/{region_id}")
    Observable<RegionResponse> getRegion(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("region_id") long regionId);

    @GET("events/{event_id}/components/{component_id}/maps")
    Observable<MapsResponse> getMaps(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @GET("events/{event_id}/components/{component_id}/maps/{id}")
    Observable<MapResponse> getMap(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("id") long id);

    /**
     * Looks up events by app id rather than event id, under the events path.
     */
    @GET("events/apps/{id}")
    Observable<EventListResponse> getAllEventsOfApp(@Path("id") long appId);

    @GET("events/{event_id}/components")
    Observable<ComponentsResponse> getComponents(@Path("event_id") long eventId);

    @GET("events/{event_id}/components/{component_id}")
    Observable<ComponentResponse> getComponent(@Path("event_id") long eventId, @Path("component_id") long componentId);

    @POST("events/{eventId}/contact_planner")
    Observable<BaseResponse> contactPlanner(@Path("eventId") long eventId, @Body ContactPlannerRequest contactPlannerRequest);

    @POST("events/{event_id}/attendees/{attendee_id}/contact")
    Observable<BaseResponse> contactAttendee(@Path("event_id") long eventId, @Path("attendee_id") long attendeeId, @Body ContactAttendeeRequest contactAttendeeRequest);

    /*get versions*/
    @GET("/apps/{app_id}/versions")
    Observable<VersionCheckResponse> checkAppVersion(@Path("app_id") int appId);

    /**
     * Retrofit URL-encodes the query text, so spaces and symbols in a search are sent safely as
     * the query parameter.
     */
    @GET("events/search")
    Observable<EventListResponse> search(@Query("query") String query);

    /**
     * Pages by offset and count. For example, offset 50 and count 50 request
     * posts?offset=50&count=50, which is the second page of fifty.
     */
    @GET("events/{event_id}/components/{component_id}/posts")
    Observable<WallPostsResponse> getWallPosts(@Path("event_id") long eventId, @Path("component_id") long componentId, @Query("offset") long offset, @Query("count") long count);

    @GET("events/{event_id}/components/{component_id}/posts/{post_id}")
    Observable<WallPostResponse> getWallPost(@Path("event_id") long eventId, @Path("component_id") long componentId, @Path("post_id") long postId);

    /**
     * Takes no arguments, and the response is decoded as an IdentifierResponse.
     */
    @GET("tools/identity/encode")
    Observable<IdentifierResponse> getReferIdentifier();

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path part
     * of the base URL, unlike the relative paths above.
     */
    @POST("/shake")
    Observable<RoomResponse> getRoom(@Body RoomRequest joinEventRequest);
}
