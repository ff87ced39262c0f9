package com.evrivo.pons.basic.french_german;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteCallbackBinder extends IRemoteService.Stub
{
	final RemoteEvriVoService service;

	RemoteCallbackBinder(RemoteEvriVoService remoteslovoedservice)
	{
		super();
		service = remoteslovoedservice;
	}

	@Override
	public final void registerCallback(IRemoteServiceCallback iremoteservicecallback)
	{
		if (iremoteservicecallback != null)
			service.callbacks.register(iremoteservicecallback);
	}

	@Override
	public final void unregisterCallback(IRemoteServiceCallback iremoteservicecallback)
	{
		if (iremoteservicecallback != null)
			service.callbacks.unregister(iremoteservicecallback);
	}
}
