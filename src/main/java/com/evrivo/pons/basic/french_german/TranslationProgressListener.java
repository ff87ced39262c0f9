/*
 * Only onBuilt acts here, storing the builder in service.builder, where
 * EvriVoServiceBinder.getTranslation reads it. Progress is ignored, and isCancelled never reports
 * cancellation.
 */
package com.evrivo.pons.basic.french_german;

import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;

final class TranslationProgressListener
	implements ITranslationProgress
{
	final RemoteEvriVoService service;

	TranslationProgressListener(RemoteEvriVoService service)
	{
		this.service = service;
	}

	@Override
	public final void onBegin()
	{
	}

	@Override
	public final void onProgress(int progress)
	{
	}

	@Override
	public final void onBuilt(BaseBuilder builder)
	{
		service.builder = builder;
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
