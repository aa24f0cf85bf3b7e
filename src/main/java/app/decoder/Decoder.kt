package app.decoder

/** The tool screen a ToolCallbackDispatcher serves, as ActionHandler's kind 13 holds it. */
interface Decoder
