package io.cucumber.testng;

import io.cucumber.core.eventbus.EventBus;
import io.cucumber.core.exception.CucumberException;
import io.cucumber.core.feature.CucumberFeature;
import io.cucumber.core.feature.CucumberPickle;
import io.cucumber.core.filter.Filters;
import io.cucumber.core.options.CucumberOptionsAnnotationParser;
import io.cucumber.core.options.CucumberProperties;
import io.cucumber.core.options.CucumberPropertiesParser;
import io.cucumber.core.options.RuntimeOptions;
import io.cucumber.core.plugin.PluginFactory;
import io.cucumber.core.plugin.Plugins;
import io.cucumber.core.resource.ClassLoaders;
import io.cucumber.core.runner.Runner;
import io.cucumber.core.runtime.BackendServiceLoader;
import io.cucumber.core.runtime.FeaturePathFeatureSupplier;
import io.cucumber.core.runtime.ObjectFactoryServiceLoader;
import io.cucumber.core.runtime.ScanningTypeRegistryConfigurerSupplier;
import io.cucumber.core.runtime.ThreadLocalObjectFactorySupplier;
import io.cucumber.core.runtime.ThreadLocalRunnerSupplier;
import io.cucumber.core.runtime.TimeServiceEventBus;
import io.cucumber.plugin.event.TestRunFinished;
import io.cucumber.plugin.event.TestRunStarted;
import io.cucumber.plugin.event.TestSourceRead;

import java.time.Clock;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Runs the Cucumber scenarios of a runner class (its @CucumberOptions: features, glue, tags, ...)
 * under TestNG, like Cucumber's own TestNGCucumberRunner, and also gives the BDD runners and the
 * feature counters the parsed features and the pickles (scenarios) that pass the filters.
 * <p>
 * Options are read, lowest first, from cucumber.properties, the class annotation, the environment
 * and the system properties. The features are parsed once, on first use; that also starts the run
 * for the plugins (TestRunStarted, TestSourceRead). finish() ends it.
 */
public class CATSTestNGRunner implements ICATSTestNGRunner {

	private final EventBus bus;
	private final Predicate<CucumberPickle> filters;
	private final ThreadLocalRunnerSupplier runnerSupplier;
	private final RuntimeOptions runtimeOptions;
	private final Plugins plugins;
	private final FeaturePathFeatureSupplier featureSupplier;
	private List<CucumberFeature> features;

	/**
	 * @param clazz runner class carrying the @CucumberOptions; its class loader loads the glue.
	 */
	public CATSTestNGRunner(Class<?> clazz) {
		RuntimeOptions propertiesFileOptions = new CucumberPropertiesParser()
				.parse(CucumberProperties.fromPropertiesFile()).build();
		RuntimeOptions annotationOptions = new CucumberOptionsAnnotationParser()
				.withOptionsProvider(new TestNGCucumberOptionsProvider()).parse(clazz).build(propertiesFileOptions);
		RuntimeOptions environmentOptions = new CucumberPropertiesParser()
				.parse(CucumberProperties.fromEnvironment()).build(annotationOptions);
		this.runtimeOptions = new CucumberPropertiesParser().parse(CucumberProperties.fromSystemProperties())
				.addDefaultSummaryPrinterIfAbsent().build(environmentOptions);

		Supplier<ClassLoader> classLoader = ClassLoaders::getDefaultClassLoader;
		this.featureSupplier = new FeaturePathFeatureSupplier(classLoader, runtimeOptions);
		this.bus = new TimeServiceEventBus(Clock.systemUTC());
		this.plugins = new Plugins(new PluginFactory(), runtimeOptions);
		ObjectFactoryServiceLoader objectFactoryServiceLoader = new ObjectFactoryServiceLoader(runtimeOptions);
		ThreadLocalObjectFactorySupplier objectFactorySupplier = new ThreadLocalObjectFactorySupplier(
				objectFactoryServiceLoader);
		BackendServiceLoader backendSupplier = new BackendServiceLoader(clazz::getClassLoader, objectFactorySupplier);
		this.filters = new Filters(runtimeOptions);
		ScanningTypeRegistryConfigurerSupplier typeRegistryConfigurerSupplier = new ScanningTypeRegistryConfigurerSupplier(
				classLoader, runtimeOptions);
		this.runnerSupplier = new ThreadLocalRunnerSupplier(runtimeOptions, bus, backendSupplier, objectFactorySupplier,
				typeRegistryConfigurerSupplier);
	}

	/**
	 * Data provider rows {CucumberPickle, CucumberFeature}, one per scenario that passes the
	 * filters. A parse failure gives one row holding the wrapped exception.
	 */
	@Override
	public Object[][] getRuntimeScenarios() {
		try {
			return getFeatures().stream()
					.flatMap(feature -> feature.getPickles().stream().filter(filters)
							.map(pickle -> new Object[] { pickle, feature }))
					.collect(Collectors.toList()).toArray(new Object[0][0]);
		} catch (CucumberException e) {
			return new Object[][] { new Object[] { new CucumberExceptionWrapper(e), null } };
		}
	}

	/**
	 * The scenarios that pass the filters, feature by feature in file order.
	 */
	@Override
	public List<CucumberPickle> getRuntimePickles() {
		return getFeatures().stream().flatMap(feature -> feature.getPickles().stream().filter(filters))
				.collect(Collectors.toList());
	}

	@Override
	public void runScenario(Pickle pickle) throws Throwable {
		runScenario(pickle.getCucumberPickle());
	}

	/**
	 * Runs one scenario on this thread's runner. A failed, pending or undefined step (and a skipped
	 * one in strict mode) is thrown, so TestNG marks the test accordingly.
	 */
	@Override
	public void runScenario(CucumberPickle cucumberPickle) throws Throwable {
		Runner runner = runnerSupplier.get();
		TestCaseResultListener testCaseResultListener = new TestCaseResultListener(runner.getBus(),
				runtimeOptions.isStrict());
		runner.runPickle(cucumberPickle);
		testCaseResultListener.finishExecutionUnit();

		if (!testCaseResultListener.isPassed()) {
			throw testCaseResultListener.getError();
		}
	}

	/**
	 * Ends the run for the plugins (reports are written now).
	 */
	@Override
	public void finish() {
		bus.send(new TestRunFinished(bus.getInstant()));
	}

	/**
	 * Data provider rows {PickleWrapper, FeatureWrapper}, as Cucumber's TestNG runner gives them.
	 */
	@Override
	public Object[][] provideScenarios() {
		try {
			return getFeatures().stream()
					.flatMap(feature -> feature.getPickles().stream().filter(filters)
							.map(pickle -> new Object[] { new PickleWrapperImpl(new Pickle(pickle)),
									new FeatureWrapperImpl(feature) }))
					.collect(Collectors.toList()).toArray(new Object[0][0]);
		} catch (CucumberException e) {
			return new Object[][] { new Object[] { new CucumberExceptionWrapper(e), null } };
		}
	}

	/**
	 * The parsed features (all scenarios, unfiltered). Parsed on the first call, which also starts
	 * the run for the plugins.
	 */
	@Override
	public synchronized List<CucumberFeature> getFeatures() {
		if (features == null) {
			plugins.setSerialEventBusOnEventListenerPlugins(bus);
			List<CucumberFeature> parsed = featureSupplier.get();
			bus.send(new TestRunStarted(bus.getInstant()));
			for (CucumberFeature feature : parsed) {
				bus.send(new TestSourceRead(bus.getInstant(), feature.getUri(), feature.getSource()));
			}
			features = parsed;
		}
		return features;
	}
}
