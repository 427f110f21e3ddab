/*
 * Builds a ConsentServiceImpl from seven collaborators, passed in the same order they are given.
 */
package app.consent3

import consent.base.BaseConsent
import consent.log.ConsentLogger
import consent.manager.CampaignManager
import consent.outcome.ExecManager
import consent.storage.DataStorage
import consent.utils.ConsentManagerUtils
import network.ConnectivityChecker

/**
 * The return type hides the implementation, so callers depend only on the ConsentService
 * interface.
 */
fun ConsentService.Companion.createConsentService(
    nc: BaseConsent,
    campaignManager: CampaignManager,
    consentManagerUtils: ConsentManagerUtils,
    dataStorage: DataStorage,
    logger: ConsentLogger,
    execManager: ExecManager,
    connectionManager: ConnectivityChecker
): ConsentService = ConsentServiceImpl(
    nc,
    campaignManager,
    consentManagerUtils,
    dataStorage,
    logger,
    execManager,
    connectionManager
)
