package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.dagger.scope.WallScope;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;

import dagger.Subcomponent;

/**
 * <p>WallListSubComponent class.</p>
 */
@WallScope
@Subcomponent(modules = WallListModule.class)
public interface WallListSubComponent {

    /**
     * Inject.
     *
     * @param fragment a {@link com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment}
     *                 object.
     */
    void inject(WallListFragment fragment);

    /**
     * Create create post subcomponent.
     *
     * @param module the module
     * @return the create post subcomponent
     */
    PostCreateSubComponent createPostCreateSubComponent(PostCreateModule module);

    /**
     * <p>createWallPostDetailSubComponent.</p>
     *
     * @param module a {@link com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule}
     *               object.
     * @return a {@link com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent}
     * object.
     */
    WallPostDetailSubComponent createWallPostDetailSubComponent(WallPostDetailModule module);

}
