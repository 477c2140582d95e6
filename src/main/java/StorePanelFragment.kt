/**
 * Declares an empty class with no members, constructor arguments or supertype.
 */
class StorePanelFragment
