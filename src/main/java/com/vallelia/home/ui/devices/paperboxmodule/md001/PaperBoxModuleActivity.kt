package com.vallelia.home.ui.devices.paperboxmodule.md001

/**
 * MD001 boxes of the other models: the same screen as SecondPaperBoxModuleActivity, which runs with
 * one module when the entity has no second device.
 */
class PaperBoxModuleActivity : SecondPaperBoxModuleActivity()
