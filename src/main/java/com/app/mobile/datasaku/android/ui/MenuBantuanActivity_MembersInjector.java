/*
 * Dagger members injector for MenuBantuanActivity. It runs the BootstrapActivity injector first,
 * then fills the activity's serviceProvider and bootstrapService fields from their providers.
 * Instances come from create.
 */
package com.app.mobile.datasaku.android.ui;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.core.BootstrapService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuBantuanActivity_MembersInjector implements MembersInjector<MenuBantuanActivity> {

	private final MembersInjector<BootstrapActivity> supertypeInjector;
	private final Provider<BootstrapServiceProvider> serviceProvider;
	private final Provider<BootstrapService> bootstrapServiceProvider;
	public MenuBantuanActivity_MembersInjector(MembersInjector<BootstrapActivity> supertypeInjector,
		Provider<BootstrapServiceProvider> serviceProvider,
		Provider<BootstrapService> bootstrapServiceProvider)  {  
			// These asserts run only when JVM assertions are enabled. Otherwise a null provider is
			// stored and fails with a NullPointerException at get().
			assert supertypeInjector != null;
			this.supertypeInjector = supertypeInjector;
			assert serviceProvider != null;
			this.serviceProvider = serviceProvider;
			assert bootstrapServiceProvider != null;
			this.bootstrapServiceProvider = bootstrapServiceProvider;
		}

	@Override
	public void injectMembers(MenuBantuanActivity instance) {
		// Rejects null at once instead of failing midway through the supertype step.
		if (instance == null) {
		throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields declared in BootstrapActivity are filled before this class's own fields.
		supertypeInjector.injectMembers(instance);
		// get() runs on every injection, and the provider's scope decides whether the same
		// instance comes back.
		instance.serviceProvider = serviceProvider.get();
				instance.bootstrapService = bootstrapServiceProvider.get();
	}

	public static MembersInjector<MenuBantuanActivity> create(MembersInjector<BootstrapActivity> supertypeInjector,
		Provider<BootstrapServiceProvider> serviceProvider,
		Provider<BootstrapService> bootstrapServiceProvider)  {  
		return new MenuBantuanActivity_MembersInjector(supertypeInjector, serviceProvider, bootstrapServiceProvider);
	}

}
