package com.zalviren.carbon.dagger.scope;

import javax.inject.Scope;

/** Scope for the wall subcomponent. */
@Scope
public @interface WallScope {}
