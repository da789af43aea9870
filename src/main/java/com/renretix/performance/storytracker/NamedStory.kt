package com.renretix.performance.storytracker

/**
 * Class that wraps Story to associate it with a name
 * @see Story
 */
data class NamedStory(var name: String, var story: Story)
