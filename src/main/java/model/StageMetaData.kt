package model

/**
 * Meta data of a stage.
 */
interface StageMetaData : Validatable {

    val title: String?
}
