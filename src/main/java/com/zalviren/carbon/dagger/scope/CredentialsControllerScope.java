package com.zalviren.carbon.dagger.scope;

import javax.inject.Scope;

/** Scope for the credentials controller. */
@Scope
public @interface CredentialsControllerScope {}
