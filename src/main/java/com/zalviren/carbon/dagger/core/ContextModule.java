package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.scope.ApplicationScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the application: as CarbonApp and as the application Context.
 */
@Module
public class ContextModule {

    private final CarbonApp carbonApp;

    /**
     * @param carbonApp the running application
     */
    public ContextModule(CarbonApp carbonApp) {
        this.carbonApp = carbonApp;
    }

    /**
     * Provide carbon app carbon app.
     *
     * @return the carbon app
     */
    @Provides
    @ApplicationScope
    CarbonApp provideCarbonApp() {
        return carbonApp;
    }

    /**
     * Provide context context.
     *
     * @return the application context
     */
    @Provides
    @ApplicationScope
    Context provideContext() {
        return carbonApp;
    }
}
