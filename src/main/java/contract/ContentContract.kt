package contract

import app.content2.Subscribable
import torbetix.TorbeTixItem

/**
 * Joins Subscribable and TorbeTixItem into one type and adds no members.
 */
interface ContentContract : Subscribable, TorbeTixItem
