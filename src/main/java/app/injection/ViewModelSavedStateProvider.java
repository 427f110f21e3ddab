/*
 * Dependency provider for a VideoRepository that UseCaseModule.provideGetVideoUseCase builds from
 * a ContentRepository, a VideoSourceLoader and a VideoUrlPicker. Each get() reads all three
 * providers in that order and passes the values to the static provide(). provide() rejects a null
 * result with a NullPointerException through Preconditions.checkNotNull.
 */
package app.injection;

import app.video.player.VideoSourceLoader;
import repository.ContentRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import video.playback.VideoRepository;
import video.playback.VideoUrlPicker;

public final class ViewModelSavedStateProvider implements Provider<VideoRepository> {
    private final UseCaseModule module;
    private final Provider<ContentRepository> contentRepositoryProvider;
    private final Provider<VideoSourceLoader> videoSourceLoaderProvider;
    private final Provider<VideoUrlPicker> videoUrlPickerProvider;

    public ViewModelSavedStateProvider(UseCaseModule module, Provider<ContentRepository> contentRepositoryProvider, Provider<VideoSourceLoader> videoSourceLoaderProvider, Provider<VideoUrlPicker> videoUrlPickerProvider) {
        this.module = module;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.videoSourceLoaderProvider = videoSourceLoaderProvider;
        this.videoUrlPickerProvider = videoUrlPickerProvider;
    }

    @Override
    public VideoRepository get() {
        // The provider values are fetched left to right, so the repository is obtained before the
        // loader and the picker.
        return provide(module, contentRepositoryProvider.get(), videoSourceLoaderProvider.get(), videoUrlPickerProvider.get());
    }
    public static VideoRepository provide(UseCaseModule useCaseModule, ContentRepository contentRepository, VideoSourceLoader videoSourceLoader, VideoUrlPicker videoUrlPicker) {
        return Preconditions.checkNotNull(useCaseModule.provideGetVideoUseCase(contentRepository, videoSourceLoader, videoUrlPicker));
    }
}
