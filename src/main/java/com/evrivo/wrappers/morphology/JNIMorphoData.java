/*
 * Wraps a native morphology engine: open creates it on first use and loads a dictionary, close
 * releases it, and getBaseForms normalizes a word and groups the engine's form names under each
 * distinct base form as WordForm objects.
 */
package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;
import com.evrivo.morphology.jni.Native;
import com.evrivo.pons.basic.french_german.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JNIMorphoData implements IMorphologyCore {
	/**
	 * Created on the first open and kept after close, so a later open reuses this same instance.
	 */
	Native engine;

	@Override
	public final IDictionaryInfo getDictionaryInfo() {
		return new MorphoDictionaryInfo(this);
	}

	@Override
	public final void open(String dictionaryDirPath, String dictionaryFileName, sldTranslatorListener[] progressListener, sldPRC sldprc)
			throws sldExceptionResource {
		if (engine == null) {
			engine = new Native();
		}
		// A slash is appended to the directory path, and any non-zero status is treated as
		// failure.
		int status = engine.open(dictionaryDirPath + "/", dictionaryFileName);
		if (status != 0) {
			throw new sldExceptionResource(516);
		}
	}

	@Override
	public final void close() {
		if (engine != null) {
			engine.close();
		}
	}

	@Override
	public WordForm[] getBaseForms(String word) {
		String wordNormalized = Utils.normalize(word);
		String[] pairs = engine.getBaseForms(wordNormalized);
		WordForm[] result = null;
		if (pairs == null) {
			result = null;
		} else {
			// the native result is a flat list of (base form, form name) pairs
			HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
			// Integer division drops a trailing unpaired element; for example, five entries give
			// two pairs.
			for (int i = 0; i < pairs.length / 2; i += 1) {
				ArrayList<String> names = map.get(pairs[i * 2]);
				if (names == null) {
					names = new ArrayList<String>();
				}
				// A form name repeated under one base form is stored only once.
				if (!names.contains(pairs[i * 2 + 1]))
					names.add(pairs[i * 2 + 1]);
				map.put(pairs[i * 2], names);
			}
			// The result order follows HashMap key iteration, which need not match the native
			// order.
			result = new WordForm[map.size()];
			Iterator<String> iter = map.keySet().iterator();
			int i = 0;
			while (iter.hasNext()) {
				result[i] = new WordForm();
				result[i].word = iter.next();
				ArrayList<String> names = map.get(result[i].word);
				result[i].formNames = names.toArray(new String[names.size()]);
				i += 1;
			}
		}
		return result;
	}
}
