/*
 * A marker interface with no methods.
 */
package com.evrivo.pons.basic.french_german;

public interface ITranslationTarget {
}
