/*
 * HtmlBuilder for the remote service that keeps no dictionary of its own: each getDictionary call
 * resolves the client's selected dictionary through RemoteEvriVoService.resolveDictionary.
 */
package com.evrivo.pons.basic.french_german;

import android.content.Context;

import com.evrivo.pons.basic.french_german.translation.builder.HtmlBuilder;

final class RemoteHtmlBuilder extends HtmlBuilder
{
	final RemoteEvriVoService service;

	public RemoteHtmlBuilder(RemoteEvriVoService service, RegistrationHandler registrationHandler, Context context)
	{
		super(registrationHandler, context);
		this.service = service;
	}

	@Override
	public final Dictionary getDictionary()
	{
		return RemoteEvriVoService.resolveDictionary(ClientState.getSelectedDictionary());
	}
}
