/*
 * Declares the parsing contract for consent data. Each operation takes a raw string body and
 * returns a ParseResult wrapping one model, from a full TC string and a US privacy value down to
 * purposes, vendors, restrictions, special features, channels, signals and disclosures. No shared
 * state or call order is declared.
 */
package consent

import consentdata.Channels
import consentdata.Disclosures
import consentdata.Purposes
import consentdata.Restrictions
import consentdata.Signals
import consentdata.UsPrivacy
import features.SpecialFeatures
import result.ParseResult
import tcf.TcData
import tcf.Vendors

interface ConsentService {

    companion object {

    }

    fun parseTcString(body: String): ParseResult<TcData>


    fun parseUsPrivacy(body: String): ParseResult<UsPrivacy>


    fun parsePurposes(body: String): ParseResult<Purposes>

    fun parseVendors(body: String): ParseResult<Vendors>

    fun parseRestrictions(body: String): ParseResult<Restrictions>


    fun parseSpecialFeatures(body: String): ParseResult<SpecialFeatures>


    fun parseChannels(body: String): ParseResult<Channels>


    fun parseSignals(body: String): ParseResult<Signals>


    fun parseDisclosures(body: String): ParseResult<Disclosures>
}
