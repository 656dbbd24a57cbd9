/*
 * Holds one configuration for the whole process, built on first use with double-checked locking on
 * the class. The volatile instance field makes the fully built object visible to other threads.
 * All fields are final and set once, and each instance gets its own new CounterMap. Once an
 * instance exists, getInstance returns it and ignores its arguments.
 */
package app.security;

import android.content.Context;

import app.token.TokenSource;

public class SecurityConfig implements ConfigProvider {
  public final CounterMap cache;
  
  public static volatile SecurityConfig instance;
  
  public final String installer;
  
  public final String packageName;
  
  public final String signature;
  
  public final SignatureInfo storage;
  
  public final String token;
  
  public final NamedPathValue reporter;
  
  public SecurityConfig(String packageName, String installer, String signature, SignatureInfo storage, String token, NamedPathValue reporter) {
    this.packageName = packageName;
    this.installer = installer;
    this.signature = signature;
    this.storage = storage;
    this.token = token;
    this.reporter = reporter;
    this.cache = new CounterMap();
  }
  
  public CounterMap getCache() {
    return this.cache;
  }
  
  public static SecurityConfig getInstance(ServiceLocator serviceLocator, TokenSource tokenSource, Context context, CheckSource.QueueSettings queueSettings) {
    if (instance == null)
      synchronized (SecurityConfig.class) {
        if (instance == null) {
          // This block runs only for the first caller that finds instance still null while holding
          // the lock; later callers receive the same object, and their arguments are not used.
          String installId = InstallIdHolder.getInstallId();
          AdInfoProvider adInfoProvider = AdInfoProvider.lock.load(context);
          String installerName = ConfigProvider.installerOf(context);
          String signatureValue = ConfigProvider.signatureOf(context);
          // The package name, installer and signature are read from the context, and the queue
          // settings come from the caller.
          SignatureInfo signatureInfo = new SignatureInfo(context.getPackageName(), queueSettings, installerName, signatureValue);
          InstallIdStore installIdStore = serviceLocator.getSettingsStore();
          String storedInstallId = installIdStore.installId;
          instance = new SecurityConfig(
              storedInstallId, 
              serviceLocator.getRootFilesCheck().getInstaller(), 
              installId, signatureInfo, tokenSource
              .getToken(), adInfoProvider);
        } 
      }  
    return instance;
  }
  
  public SignatureInfo getStorage() {
    return this.storage;
  }
  
  public String getSignature() {
    return this.signature;
  }
  
  public String getToken() {
    return this.token;
  }
  
  public NamedPathValue getReporter() {
    return this.reporter;
  }
  
  public String getInstaller() {
    return this.installer;
  }
  
  public String getPackageName() {
    return this.packageName;
  }
}
