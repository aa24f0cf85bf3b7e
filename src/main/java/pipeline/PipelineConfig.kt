package pipeline

/** The configuration handed with a cache-key reset (see operations.OperationCallbacks). */
interface PipelineConfig
