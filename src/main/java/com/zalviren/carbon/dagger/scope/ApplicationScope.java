package com.zalviren.carbon.dagger.scope;

import javax.inject.Scope;

/** Scope for the application component (one instance per process). */
@Scope
public @interface ApplicationScope {}
