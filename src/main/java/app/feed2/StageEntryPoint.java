package app.feed2;

/**
 * The application component hands out the stage's view model factory through this, the factory
 * that the stage fragments' injectors give their view models.
 */
public interface StageEntryPoint {
    StageRecyclerViewModel.ViewModelFactory stageViewModelFactory();
}
