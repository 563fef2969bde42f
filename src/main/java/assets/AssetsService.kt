package assets

/** The assets service the sync's dependency graph hands out (ServiceFactory, operation 2). */
class AssetsService
