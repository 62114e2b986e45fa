package com.zalviren.carbon.dagger.scope;

import javax.inject.Scope;

/** Scope for the home controller (one graph per HomeActivity). */
@Scope
public @interface HomeControllerScope {}
