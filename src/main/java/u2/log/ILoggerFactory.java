/*
 * Contract for obtaining a Logger by name, implemented by CachingLoggerFactory and
 * NopLoggerFactory.
 */
package u2.log;

public interface ILoggerFactory {
    Logger getLogger(String name);
}
