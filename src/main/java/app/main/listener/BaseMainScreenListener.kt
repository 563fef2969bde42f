package app.main.listener

/** What the rows of the main screen's list report to the screen (their clicks). */
interface BaseMainScreenListener
