/*
 * Empty interface that declares no methods for its implementers.
 */
package com.evrivo.pons.basic.french_german;

interface Marker
{
}
