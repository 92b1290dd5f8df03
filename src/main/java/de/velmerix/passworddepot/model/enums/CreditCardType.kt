/*
 * Names six card brands plus Other for any remaining card.
 */
package de.velmerix.passworddepot.model.enums

enum class CreditCardType{
    MasterCard,
    Discover,
    Visa,
    AmericanExpress,
    JCB,
    DinnerClub,
    Other
}
