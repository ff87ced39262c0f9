/*
 * Marks whether a contact link is a web address or an e-mail address.
 */
package com.evrivo.pons.basic.french_german;

enum ContactType
{
	WWW, E_MAIL;
}
