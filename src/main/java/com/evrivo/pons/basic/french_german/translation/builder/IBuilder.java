package com.evrivo.pons.basic.french_german.translation.builder;

/**
 * Marker interface for translation content builders.
 */
public interface IBuilder
{
}
