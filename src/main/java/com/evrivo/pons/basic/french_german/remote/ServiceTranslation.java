/*
 * A Translation that always uses the dictionary the service has currently selected. It follows
 * whatever ServiceHandler last assigned, without holding its own copy.
 */
package com.evrivo.pons.basic.french_german.remote;

import android.content.Context;

import com.evrivo.pons.basic.french_german.Dictionary;
import com.evrivo.pons.basic.french_german.Translation;

final class ServiceTranslation extends Translation
{
	final EvrivoService service;
	
	ServiceTranslation(EvrivoService service, Context context) {
		super(context);
		this.service = service;
	}
	
	@Override
	protected final Dictionary getDictionary() {
		return service.dictionary;
	}
}
