package ui

/**
 * What a control of the main screen asks for, with its value and an optional message.
 */
class ActionEvent<T>(val type: ActionType, val value: T, val message: String?)
