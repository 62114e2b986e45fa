/*
 * Loads and shows one chat conversation's detail: whether it is muted and who takes part in it,
 * and lets the user change the mute flag. A Realm instance is opened in attachView and closed in
 * detachView, and both the mute query and the stored-connection lookups read through it, so
 * executeConversationDetail must only run between those two calls. executeConversationDetail first
 * reads the mute flag and pushes it to the view, then resolves each participant: the logged-in
 * user from the session, others from stored connections, and the rest through one batched set of
 * user requests. updateMuteStatus sends the new flag through the layer interactor and updates the
 * view only after the call completes.
 */
package com.zalviren.carbon.view.home.pages.chat.conversation.detail;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.MutedConversation;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.layer.LayerInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Identity;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ConversationDetailPresenterImpl extends BaseToolbarFragmentPresenterImpl<ConversationDetailView> implements ConversationDetailPresenter {

    /**
     * Used here only to change a conversation's mute status.
     */
    private final LayerInteractor layerInteractor;
    private final ConnectionInteractor connectionInteractor;
    /**
     * Fetches participants that have no stored connection.
     */
    final UserInteractor userInteractor;
    /**
     * Null until attachView runs and closed by detachView, so the queries that read it must run in
     * between.
     */
    Realm realm;

    public ConversationDetailPresenterImpl(LayerInteractor layerInteractor,
                                           ConnectionInteractor connectionInteractor,
                                           UserInteractor userInteractor) {
        this.layerInteractor = layerInteractor;
        this.connectionInteractor = connectionInteractor;
        this.userInteractor = userInteractor;
    }

    @Override
    public void attachView(ConversationDetailView view, CompositeDisposable compositeDisposable) {
        // Set before the base attach so the field is ready once the view is attached.
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void executeConversationDetail(Conversation conversation) {
        Logger.d(TAG, "executeConversationDetail() called with: conversation = [" + conversation + "]");
        // flatMapCompletable turns the mute flag into a completion so that andThen can chain the
        // participant fetch. The participants are fetched only after the flag has reached the
        // view, and an error in the mute query skips the participant fetch entirely.
        addDisposable(fetchConversationIsMuted(conversation)
                .flatMapCompletable(aBoolean -> {
                    view.updateConversationMute(aBoolean);
                    return Completable.complete();
                })
                .andThen(fetchParticipantList(conversation))
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Connection>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Connection> connections) {
                        super.onSuccess(connections);
                        view.fillParticipantList(connections);
                    }
                }));
    }

    @Override
    public void updateMuteStatus(Conversation conversation, boolean isMuted) {
        Logger.d(TAG, "updateMuteStatus() called with: conversation = [" + conversation + "], isMuted = [" + isMuted + "]");
        // The conversation id string is the same key that fetchConversationIsMuted looks up in
        // MutedConversation.
        addDisposable(layerInteractor.updateMuteStatus(conversation.getId().toString(), isMuted)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The view shows the new flag only on completion; this method leaves the
                        // shown flag unchanged when the call fails.
                        view.updateConversationMute(isMuted);
                    }
                }));
    }

    /**
     * Emits true exactly when a MutedConversation row with the conversation's id string exists.
     * The query runs on subscribe, not when this method is called.
     */
    private Single<Boolean> fetchConversationIsMuted(Conversation conversation) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(realm.where(MutedConversation.class)
                        .equalTo("id", conversation.getId().toString())
                        .findFirst() != null);
            }
        });
    }

    /**
     * Works in two stages: it collects the participant user ids as strings, then resolves each id
     * to a Connection.
     */
    private Single<ArrayList<Connection>> fetchParticipantList(Conversation conversation){
        Logger.d(TAG, "fetchParticipantList() called with: conversation = [" + conversation + "]");
        return Single.create(new SingleOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<String>> e) throws Exception {
                ArrayList<String> participantIds = new ArrayList<>();
                // The id order follows the Set's iteration order, so this code does not fix the
                // order of the list.
                Set<Identity> participants = conversation.getParticipants();
                for (Identity participant : participants) {
                    participantIds.add(participant.getUserId());
                }
                e.onSuccess(participantIds);
            }
        }).flatMap(new Function<ArrayList<String>, SingleSource<? extends ArrayList<Connection>>>() {
            @Override
            public SingleSource<ArrayList<Connection>> apply(ArrayList<String> participantIds) throws Exception {
                return Single.create(new SingleOnSubscribe<ArrayList<Connection>>() {
                    @Override
                    public void subscribe(SingleEmitter<ArrayList<Connection>> emitter) throws Exception {
                        // With no participants it emits an empty list and makes no requests.
                        if (ListUtils.isListNotEmpty(participantIds)) {
                            User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
                            // Send request to get list of unknown user
                            List<Single<User>> userSingles = new ArrayList<>();
                            final ArrayList<Connection> connectionList = new ArrayList<>();
                            int len = participantIds.size();
                            for (int index = 0; index < len; index++) {
                                // A non-numeric id throws NumberFormatException inside subscribe,
                                // which fails the whole Single. Example: ids {5, 9, 12}, logged-in
                                // user 5, a stored connection for 9: the list gets 5 and 9, and
                                // one request is queued for 12.
                                long userId = Long.parseLong(participantIds.get(index));

                                // Display profile what logged in user instead of doing an api call
                                if (user.getId() == userId) {
                                    Connection connection = new Connection();
                                    connection.setId(user.getId());
                                    connection.setUser(user);
                                    connectionList.add(connection);
                                } else {
                                    // Get connection from realm
                                    final Connection connection = ConnectionHelper.getConnectionByUserId(realm, userId);
                                    if (connection != null) {
                                        connectionList.add(connection);
                                    } else {
                                        // Only builds the request; it runs when the batch below is
                                        // zipped and subscribed.
                                        userSingles.add(userInteractor.getUser(userId));
                                    }
                                }
                            }

                            if (ListUtils.isListNotEmpty(userSingles)) {
                                // Execute Batch user request
                                addDisposable(Single.zip(userSingles, responses -> {
                                    Logger.d(TAG, "subscribe: fetchUnknownUserList: args: " + Arrays.toString(responses));

                                    final ArrayList<Connection> responseConnections = new ArrayList<>();
                                    if (responses != null) {
                                        for (Object response : responses) {
                                            // The cast holds because every source in userSingles
                                            // is a Single of User.
                                            final User unknownUser = (User) response;
                                            if (unknownUser != null) {
                                                final Connection connection = new Connection();
                                                connection.setId(unknownUser.getId());
                                                connection.setUser(unknownUser);
                                                responseConnections.add(connection);
                                            }
                                        }
                                    }

                                    return responseConnections;
                                }).subscribeWith(new FrameSingleObserver<ArrayList<Connection>>() {
                                    @Override
                                    public void onSuccess(ArrayList<Connection> connections) {
                                        super.onSuccess(connections);
                                        // Fetched users are appended after the self and stored
                                        // entries, so locally resolved participants come first.
                                        connectionList.addAll(connections);

                                        // Skips emitting if the downstream was disposed while the
                                        // batch was still pending.
                                        if (!emitter.isDisposed()) {
                                            emitter.onSuccess(connectionList);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        if (!emitter.isDisposed()) {
                                            emitter.onError(e);
                                        }
                                    }
                                }));
                            } else {
                                // Every participant was resolved locally, so the list is emitted
                                // without any network call.
                                emitter.onSuccess(connectionList);
                            }
                        } else {
                            emitter.onSuccess(new ArrayList<>());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Closes the instance opened in attachView before the base detach runs.
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }
}
