package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;

final class TranslationProgressListener
	implements ITranslationProgress
{
	final RemoteEvriVoService service;

	TranslationProgressListener(RemoteEvriVoService remoteslovoedservice)
	{
		this(remoteslovoedservice, (byte) 0);
	}

	private TranslationProgressListener(RemoteEvriVoService remoteslovoedservice, byte byte0)
	{
		service = remoteslovoedservice;
	}

	@Override
	public final void onBegin()
	{
	}

	@Override
	public final void onProgress(int i)
	{
	}

	@Override
	public final void onBuilt(BaseBuilder basebuilder)
	{
		service.builder = basebuilder;
	}

	@Override
	public final boolean isCancelled()
	{
		return false;
	}

	@Override
	public final void onEnd()
	{
	}
}
