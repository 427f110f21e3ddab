/*
 * A store type with the same contract as repository.ApiInfoRepository, adding nothing.
 */
package apiinfo

interface ApiInfoStore : repository.ApiInfoRepository
