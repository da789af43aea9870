package com.renretix.peyadagger.daggermodules;

import dagger.Module;

/**
 * The UI component's own module. Everything the screens inject has an @Inject constructor or comes
 * from AppModule, so it provides nothing itself.
 */
@Module
public class UiModule {
}
