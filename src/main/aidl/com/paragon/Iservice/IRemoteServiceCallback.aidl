package com.paragon.Iservice;

interface IRemoteServiceCallback {
	void onResult(String result, boolean html);
}
