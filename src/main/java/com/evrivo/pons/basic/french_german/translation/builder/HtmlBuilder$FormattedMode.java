package com.evrivo.pons.basic.french_german.translation.builder;

public enum HtmlBuilder$FormattedMode
	{
		MODE_NORMAL,
		MODE_CUSTOM_FONT
	}
