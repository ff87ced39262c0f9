package com.evrivo.pons.basic.french_german.translation.formatter;

/**
 * Format the content of BlockContainer.
 */
public interface IFormatter {
}
