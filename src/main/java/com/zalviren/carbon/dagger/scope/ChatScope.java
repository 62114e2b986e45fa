package com.zalviren.carbon.dagger.scope;

import javax.inject.Scope;

/** Scope for the chat subcomponent. */
@Scope
public @interface ChatScope {}
