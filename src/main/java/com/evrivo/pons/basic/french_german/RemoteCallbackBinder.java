/*
 * Lets remote clients add callbacks to, or drop them from, the service's callback list, which
 * RemoteServiceHandler walks to announce results. Null callbacks are ignored rather than passed to
 * the list.
 */
package com.evrivo.pons.basic.french_german;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteCallbackBinder extends IRemoteService.Stub
{
	final RemoteEvriVoService service;

	RemoteCallbackBinder(RemoteEvriVoService service)
	{
		super();
		this.service = service;
	}

	@Override
	public final void registerCallback(IRemoteServiceCallback callback)
	{
		if (callback != null)
			service.callbacks.register(callback);
	}

	@Override
	public final void unregisterCallback(IRemoteServiceCallback callback)
	{
		if (callback != null)
			service.callbacks.unregister(callback);
	}
}
