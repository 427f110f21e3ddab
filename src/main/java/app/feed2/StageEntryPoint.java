package app.feed2;

/**
 * The application component hands out through this the stage's view model factory, the factory
 * that the stage fragments' injectors give their view models, and the club and region
 * repositories that the stage's headers and selection dialogs read.
 */
public interface StageEntryPoint {
    StageRecyclerViewModel.ViewModelFactory stageViewModelFactory();

    app.solmelor.SolmeLorRepository solmeLorRepository();

    app.region.RegionRepository regionRepository();
}
