package com.paragon.Iservice;

import android.net.Uri;

interface IEvrivoService {
	int getCurrentDictionaryId();
	int getSoundFrequency(int soundId, int dictId);
	String getTranslation(in Uri uri, boolean html);
	void requestTranslation(in Uri uri);
	boolean saveSound(String file, int soundId, int dictId);
	int getPairDictionaryId();
	int findWordPosition(in Uri uri);
	boolean isRegistered();
}
